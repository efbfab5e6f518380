/*
 * Wraps an upstream flow so that, in mode 0, each emitted preferences snapshot reaches the
 * collector as a font scale factor.
 */
package app.credentials

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow over [upstream]; mode 0 goes through [SettingsFlowAdapter]. */
class FlowTransformer(val upstream: Flow<Any?>, val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> upstream.collect(SettingsFlowAdapter(collector, 0))
        }
    }
}
