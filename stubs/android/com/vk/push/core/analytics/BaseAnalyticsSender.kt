// Stand-in for the VK push analytics sender (com.vk.push.core.analytics), which no registry serves:
// only the members the app calls. send() adds the base parameters and hands the event to sendImpl
// off the caller's thread.
package com.vk.push.core.analytics

import com.vk.push.common.Logger
import com.vk.push.common.analytics.AnalyticsTimingsStore
import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.core.feature.FeatureManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseAnalyticsSender(
    private val featureManager: FeatureManager,
    private val analyticsTimingsStore: AnalyticsTimingsStore,
    private val logger: Logger,
) {
    private val scope = CoroutineScope(Dispatchers.IO)

    abstract suspend fun getBaseParams(): Map<String, String>

    abstract suspend fun sendImpl(baseAnalyticsEvent: BaseAnalyticsEvent, params: Map<String, String>)

    fun send(event: BaseAnalyticsEvent) {
        scope.launch {
            runCatching { sendImpl(event, getBaseParams() + event.params) }
                .onFailure { logger.warn("Could not send ${event.eventName}", it) }
        }
    }
}

class AnalyticsTimingsStoreImpl : AnalyticsTimingsStore
