/*
 * Receives push events from transport providers and routes them onward. Messages pass a duplicate
 * check backed by a local database, then go to the client callback, then to analytics senders and
 * the notification controller. Token, deleted-message and error events go straight to
 * RuStoreUniversalPushClient. Components are built lazily from the context stored by init, so the
 * first lazy access throws IllegalStateException if init has not run.
 */
package ru.rustore.sdk.universalpush

import android.annotation.SuppressLint
import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.rustore.sdk.universalpush.analytics.AnalyticsSender
import ru.rustore.sdk.universalpush.analytics.events.DuplicatePushSkipAnalyticsEvent
import ru.rustore.sdk.universalpush.analytics.events.PushReceiveAnalyticsEvent
import ru.rustore.sdk.universalpush.analytics.events.PushShowAnalyticsEvent
import ru.rustore.sdk.universalpush.data.UniversalPushDbHelper
import ru.rustore.sdk.universalpush.data.dao.NotificationIdDao
import ru.rustore.sdk.universalpush.data.datasource.NotificationIdDataSource
import ru.rustore.sdk.universalpush.data.repository.UniversalPushRepository
import ru.rustore.sdk.universalpush.domain.mapper.UniversalRemoteMessageIdMapper
import ru.rustore.sdk.universalpush.domain.model.UniversalRemoteMessage
import ru.rustore.sdk.universalpush.domain.usecase.CheckIsPushReceivedFirstlyUseCase
import ru.rustore.sdk.universalpush.logger.DefaultLogger
import ru.rustore.sdk.universalpush.notification.ImageDownloaderImpl
import ru.rustore.sdk.universalpush.notification.ManifestReaderImpl
import ru.rustore.sdk.universalpush.notification.NotificationController
import ru.rustore.sdk.universalpush.notification.NotificationCreatorImpl

/**
 * The object keeps a Context in a static field, which lint reports, so that warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
public object RuStoreUniversalPushManager {

    /**
     * Stays null until init runs, and every lazy component below reads it on first access.
     */
    private var appContext: Context? = null

    /**
     * This scope is never cancelled, so each launched message job runs to completion regardless of
     * any caller's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Stores the context.
     * It's needed to call before using other methods in manager
     *
     * @param context context used by the manager's components
     */
    internal fun init(context: Context) {
        appContext = context
    }

    /**
     * The lazy body first runs on the first showNotification call, after all of the object's
     * initializers. So logger is already set here even though it is declared below.
     */
    private val controller by lazy {
        NotificationController(
            context = appContext ?: throw IllegalStateException(
                "RuStoreUniversalPushClient.init() must be called before accessing its members"
            ),
            creator = NotificationCreatorImpl(
                context = appContext ?: throw IllegalStateException(
                    "RuStoreUniversalPushClient.init() must be called before accessing its members"
                )
            ),
            manifest = ManifestReaderImpl(
                context = appContext ?: throw IllegalStateException(
                    "RuStoreUniversalPushClient.init() must be called before accessing its members"
                )
            ),
            downloader = ImageDownloaderImpl(logger = logger.createLogger("ImageDownloader")),
            logger = logger.createLogger("NotificationController"),
        )
    }

    private val logger = DefaultLogger("PushManager")

    private val dbHelper by lazy {
        UniversalPushDbHelper(
            context = appContext ?: throw IllegalStateException(
                "RuStoreUniversalPushClient.init() must be called before accessing its members"
            )
        )
    }

    private val universalRemoteMessageIdMapper by lazy { UniversalRemoteMessageIdMapper() }

    /**
     * The writable database is first opened during the first duplicate check, inside the coroutine
     * on Dispatchers.Default, so that disk access stays off the caller's thread.
     */
    private val db by lazy { dbHelper.writableDatabase }

    private val notificationIdDao by lazy {
        NotificationIdDao(
            database = db
        )
    }

    private val notificationIdDataSource by lazy {
        NotificationIdDataSource(
            notificationIdDao = notificationIdDao
        )
    }

    private val universalPushRepository by lazy {
        UniversalPushRepository(
            notificationIdDataSource = notificationIdDataSource,
            universalRemoteMessageIdMapper = universalRemoteMessageIdMapper
        )
    }

    /**
     * The first invocation builds the whole chain of repository, data source, DAO, database and
     * helper, including the context check.
     */
    private val checkIsPushReceivedFirstlyUseCase by lazy {
        CheckIsPushReceivedFirstlyUseCase(
            universalPushRepository = universalPushRepository
        )
    }

    /**
     * Copy-on-write iteration walks a snapshot, so senders added from another thread during
     * processing do not break the loops. Adding an equal sender twice keeps one entry.
     */
    private val analyticsSenders = CopyOnWriteArraySet<AnalyticsSender>()


    /**
     * Returns at once, and the launched job keeps a fixed order. A duplicate yields only a skip
     * event, with no client callback and no notification.
     */
    public fun processMessage(remoteMessage: UniversalRemoteMessage) {
        logger.info("process message")
        scope.launch {
            // Data key that carries the universal push id
            val pushId = remoteMessage.data["universal-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f"]

            // pushId is null when the key is absent and is passed on as is. The analytics events
            // below substitute an empty string.
            val isPushReceivedFirstly = checkIsPushReceivedFirstlyUseCase(pushId)
            if (!isPushReceivedFirstly) {
                analyticsSenders.forEach { sender ->
                    sender.send(
                        DuplicatePushSkipAnalyticsEvent.create(
                            universalPushId = pushId.orEmpty(),
                            transport = remoteMessage.transport,
                        )
                    )
                }
                logger.info("notification double was skipped")
                return@launch
            }

            logger.info("show notification")
            // The client is told about the message before any notification is built, including for
            // data-only messages.
            RuStoreUniversalPushClient.messageReceived(remoteMessage)

            analyticsSenders.forEach { sender ->
                sender.send(
                    PushReceiveAnalyticsEvent.create(
                        universalPushId = pushId.orEmpty(),
                        transport = remoteMessage.transport,
                    )
                )
            }

            // A data-only message ends here after the receive event, and no show event is sent.
            val notification = remoteMessage.notification ?: return@launch
            val isShow = controller.showNotification(notification, remoteMessage.data)
            // The show event is sent only when the controller reports that the notification was
            // displayed.
            if (isShow) {
                analyticsSenders.forEach { sender ->
                    sender.send(
                        PushShowAnalyticsEvent.create(universalPushId = pushId.orEmpty())
                    )
                }
            }
        }
    }

    /**
     * Forwards unchanged, with no duplicate check or analytics for tokens.
     */
    public fun processToken(providerType: String, token: String) {
        RuStoreUniversalPushClient.newToken(providerType = providerType, token = token)
    }

    public fun processDeletedMessages(providerType: String) {
        RuStoreUniversalPushClient.deletedMessages(providerType = providerType)
    }

    public fun processPushClientError(providerType: String, errors: List<Throwable>) {
        RuStoreUniversalPushClient.pushClientError(providerType = providerType, errors = errors)
    }

    public fun setAnalyticsSender(sender: AnalyticsSender) {
        analyticsSenders.add(sender)
    }

    /**
     * Only the presence of the key counts, so an empty value still returns true.
     */
    public fun isUniversalPushMessage(data: Map<String, String>): Boolean {
        return data.containsKey("universal-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f")
    }

}
