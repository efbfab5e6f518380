/*
 * Keeps the push providers the app passes in and relays incoming events to whichever app listeners
 * are set at that moment. init must run first: it starts RuStoreUniversalPushManager with the
 * application context, then initialises and registers each provider given. getTokens asks the
 * registered providers one by one. The internal callbacks only forward to a listener and do
 * nothing when none is set.
 */
package ru.rustore.sdk.universalpush

import android.content.Context
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.core.tasks.TaskHelper
import ru.rustore.sdk.universalpush.domain.model.UniversalRemoteMessage
import ru.rustore.sdk.universalpush.listener.OnDeletedMessagesListener
import ru.rustore.sdk.universalpush.listener.OnMessageReceivedListener
import ru.rustore.sdk.universalpush.listener.OnNewTokenListener
import ru.rustore.sdk.universalpush.listener.OnPushClientErrorListener
import ru.rustore.sdk.universalpush.providers.PushServiceProvider

/**
 * Entry point of the universal push code: holds the providers by name ("rustore", "firebase") and
 * hands what the manager receives on to the app's listeners.
 */
object RuStoreUniversalPushClient {

    /**
     * LinkedHashMap keeps registration order, so when both are given getTokens lists rustore
     * before firebase. A second init with the same provider name replaces the earlier entry.
     */
    private val providers = LinkedHashMap<String, PushServiceProvider>()

    @Volatile private var onMessageReceivedListener: OnMessageReceivedListener? = null
    @Volatile private var onNewTokenListener: OnNewTokenListener? = null
    @Volatile private var onDeletedMessagesListener: OnDeletedMessagesListener? = null
    @Volatile private var onPushClientErrorListener: OnPushClientErrorListener? = null

    fun init(context: Context, rustore: PushServiceProvider? = null, firebase: PushServiceProvider? = null) {
        // The application context is passed rather than the caller's, so an Activity given here is
        // never handed on.
        RuStoreUniversalPushManager.init(context.applicationContext)
        // A provider is added only after its init() returns. If it throws, it is not registered,
        // the exception leaves this method, and firebase is not set up either.
        rustore?.let { it.init(); providers["rustore"] = it }
        firebase?.let { it.init(); providers["firebase"] = it }
    }

    /** The token of every provider, by provider name; fails if any provider fails. */
    fun getTokens(): Task<Map<String, String>> = TaskHelper.wrap {
        // Tokens are awaited one after another, and the first failure ends the block. With no
        // providers registered the result is an empty map.
        providers.mapValues { (_, provider) -> provider.getToken().await() }
    }

    fun setOnMessageReceivedListener(listener: OnMessageReceivedListener?) { onMessageReceivedListener = listener }

    fun setOnNewTokenListener(listener: OnNewTokenListener?) { onNewTokenListener = listener }

    fun setOnDeletedMessagesListener(listener: OnDeletedMessagesListener?) { onDeletedMessagesListener = listener }

    fun setOnPushClientErrorListener(listener: OnPushClientErrorListener?) { onPushClientErrorListener = listener }

    internal fun messageReceived(message: UniversalRemoteMessage) {
        onMessageReceivedListener?.onMessageReceived(message)
    }

    internal fun newToken(providerType: String, token: String) {
        onNewTokenListener?.onNewToken(providerType, token)
    }

    internal fun deletedMessages(providerType: String) {
        onDeletedMessagesListener?.onDeletedMessages(providerType)
    }

    internal fun pushClientError(providerType: String, errors: List<Throwable>) {
        onPushClientErrorListener?.onPushClientError(providerType, errors)
    }
}
