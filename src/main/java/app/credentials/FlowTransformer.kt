package app.credentials

import app.flow.OperatorCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Flow over [upstream]; mode 0 goes through [SettingsFlowAdapter], other modes through [OperatorCollector]. */
class FlowTransformer(val upstream: Flow<Any?>, val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // A new adapter is made for each collect call, so separate collections share no state.
            0 -> upstream.collect(SettingsFlowAdapter(collector, 0))
            else -> upstream.collect(OperatorCollector(Ref.ObjectRef<Any?>(), collector))
        }
    }
}
