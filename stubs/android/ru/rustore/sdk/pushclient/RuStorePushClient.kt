// Stand-in for the RuStore push client (ru.rustore.sdk.pushclient.RuStorePushClient), which no
// registry serves: only the members the app calls. No RuStore service exists on this host, so
// every task it returns fails.
package ru.rustore.sdk.pushclient

import android.app.Application
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.pushclient.common.logger.Logger

object RuStorePushClient {
    @Volatile
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    /**
     * Only sets the flag: projectId and logger are ignored, whereas the real client starts push
     * messaging with them.
     */
    fun init(application: Application, projectId: String, logger: Logger) {
        initialized = true
    }

    fun getToken(): Task<String> = unavailable()

    fun deleteToken(): Task<Unit> = unavailable()

    fun subscribeToTopic(topic: String) {}

    fun unsubscribeFromTopic(topic: String) {}

    fun checkPushAvailability(): Task<FeatureAvailabilityResult> = unavailable()

    private fun <T> unavailable(): Task<T> = Task.create<T>().also { (_, completer) ->
        completer.setTaskErrorResult(UnsupportedOperationException("RuStore push service is not available"))
    }.first
}
