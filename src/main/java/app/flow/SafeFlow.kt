/*
 * Builds a flow whose collect behaviour depends on mode. Mode 0 collects source through a
 * TransformingCollector, and mode 1 runs a take-while through OperatorCollector and ends normally
 * on its own abort. Any other mode runs a start block before collecting a second flow. The
 * two-argument constructor fixes mode 2 and stores the block in source and the flow in transform.
 */
package app.flow

import kotlin.coroutines.coroutineContext

class SafeFlow : Flow<Any?> {
    private val mode: Int
    private val source: Any
    private val transform: Any

    constructor(source: Flow<Any?>, transform: suspend (Any?) -> Boolean, mode: Int) {
        this.mode = mode
        this.source = source
        this.transform = transform
    }

    constructor(block: suspend (Any?) -> Any?, flow: Flow<Any?>) {
        mode = 2
        source = block
        transform = flow
    }

    override suspend fun collect(collector: Collector<Any?>): Unit {
        when (mode) {
        0 -> {
            val transform = transform as suspend (Any?) -> Boolean
            val source = source as Flow<Any?>
            val state = kotlin.jvm.internal.C()
            source.collect(TransformingCollector(state, collector, transform))
            return
        }

        // Stops collecting once the predicate collector aborts.
        1 -> {
            val transform = transform as suspend (Any?) -> Boolean
            val source = source as Flow<Any?>
            val owner = OperatorCollector(transform, collector)
            try {
                source.collect(owner)
                return
            } catch (thrown: AbortFlowException) {
                // Compared by identity, so an abort raised by a different operator's collector
                // propagates to that operator.
                if (thrown.owner !== owner) {
                    throw thrown
                }
                return
            }
        }
        // Runs the start block first, then collects the flow.
        else -> {
            val source = source as suspend (Any?) -> Any?
            val scope = ScopeCollector(collector, coroutineContext)
            // The block receives a ScopeCollector wrapping the downstream collector and the
            // current context, and releaseIntercepted runs on both the failure and success paths.
            try {
                source.invoke(scope)
            } catch (thrown: Throwable) {
                scope.releaseIntercepted()
                throw thrown
            }
            scope.releaseIntercepted()
            val transform = transform as Flow<Any?>
            // The second flow emits straight to the original collector, not to the scope wrapper.
            transform.collect(collector)
        }
        }
    }
}
