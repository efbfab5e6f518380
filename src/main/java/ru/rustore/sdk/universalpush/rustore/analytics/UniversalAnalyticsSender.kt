/*
 * Adapts the universal push SDK's analytics events to the core analytics sender and delivers them
 * through the metrics client. An event given to send is turned into a BaseAnalyticsEvent and
 * passed to the inherited send. getBaseParams and sendImpl override hooks of BaseAnalyticsSender,
 * which also gets the feature manager, timings store and a logger tagged with this class name.
 * sendImpl suspends until the metrics client has either delivered the event or failed.
 */
package ru.rustore.sdk.universalpush.rustore.analytics

import com.vk.push.common.Logger
import com.vk.push.common.analytics.AnalyticsTimingsStore
import com.vk.push.common.analytics.BaseAnalyticsEvent
import com.vk.push.core.analytics.BaseAnalyticsSender
import com.vk.push.core.feature.FeatureManager
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.core.util.resumeIfActive
import ru.rustore.sdk.metrics.MetricsClient
import ru.rustore.sdk.metrics.MetricsEvent
import ru.rustore.sdk.reactive.single.onErrorReturn
import ru.rustore.sdk.reactive.single.subscribe
import ru.rustore.sdk.universalpush.analytics.AnalyticsEvent
import ru.rustore.sdk.universalpush.analytics.AnalyticsSender
import ru.rustore.sdk.universalpush.rustore.data.repository.BaseUniversalAnalyticsRepository

internal class UniversalAnalyticsSender(
    private val analyticsClient: MetricsClient,
    private val baseUniversalAnalyticsRepository: BaseUniversalAnalyticsRepository,
    timingsStore: AnalyticsTimingsStore,
    featureManager: FeatureManager,
    logger: Logger,
) : BaseAnalyticsSender(
    featureManager = featureManager,
    analyticsTimingsStore = timingsStore,
    logger = logger.createLogger("UniversalAnalyticsSender")
), AnalyticsSender {

    /**
     * Returns the device and SDK fields built by the repository, so every event carries the same
     * base keys.
     */
    override suspend fun getBaseParams(): Map<String, String> {
        return baseUniversalAnalyticsRepository.getBaseParams()
    }

    override fun send(event: AnalyticsEvent) {
        // Calls the inherited overload that takes a BaseAnalyticsEvent, not this method again, so
        // the call does not recurse.
        return send(event.toBaseEvent())
    }

    override suspend fun sendImpl(
        baseAnalyticsEvent: BaseAnalyticsEvent,
        params: Map<String, String>
    ) {
        // Because errors are mapped to Unit, the subscribe callback runs on both success and
        // failure. resumeIfActive skips the resume if the waiting coroutine was already cancelled.
        return suspendCancellableCoroutine { emitter ->
            analyticsClient.send(
                MetricsEvent(
                    eventName = baseAnalyticsEvent.eventName,
                    params = params,
                )
            )
                // Send errors are ignored so the caller is always resumed
                .onErrorReturn {}
                .subscribe {
                    emitter.resumeIfActive(Unit)
                }
        }
    }
}

// Maps the universal SDK event to the core analytics event type
private fun AnalyticsEvent.toBaseEvent(): BaseAnalyticsEvent =
    BaseAnalyticsEvent(eventName, params)
