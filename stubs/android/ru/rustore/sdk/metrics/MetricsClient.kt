// Stand-in for the RuStore metrics client (ru.rustore.sdk.metrics), which no registry serves: only
// the members the app calls. No metrics service exists on this host, so every send fails.
package ru.rustore.sdk.metrics

import android.content.Context
import ru.rustore.sdk.reactive.single.Single

class MetricsEvent(val eventName: String, val params: Map<String, String>)

class MetricsClient private constructor() {
    fun send(event: MetricsEvent): Single<Unit> =
        Single { throw UnsupportedOperationException("RuStore metrics service is not available") }

    companion object {
        private val instance by lazy { MetricsClient() }

        fun getInstance(context: Context): MetricsClient = instance
    }
}
