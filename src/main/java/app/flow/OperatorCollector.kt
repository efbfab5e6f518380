/*
 * Implements three flow operators in one collector: a counter-based drop, a take-while that
 * aborts, and an on-each action. The constructor that runs fixes mode and payload, and emit casts
 * payload back to the matching type before forwarding to downstream.
 */
package app.flow

import kotlin.jvm.internal.Ref

class OperatorCollector : Collector<Any?> {
    private val mode: Int
    private val downstream: Collector<Any?>
    private val payload: Any

    constructor(counter: Ref.IntRef, downstream: Collector<Any?>) {
        mode = 0
        payload = counter
        this.downstream = downstream
    }

    constructor(predicate: suspend (Any?) -> Boolean, downstream: Collector<Any?>) {
        mode = 1
        payload = predicate
        this.downstream = downstream
    }

    constructor(downstream: Collector<Any?>, transform: suspend (Any?) -> Any?) {
        mode = 2
        payload = transform
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?): Unit {
        when (mode) {
        // Skips the first value, forwards the rest.
        0 -> {
            // With element at 0, the first value only bumps it to 1 and later values pass, while
            // an element already at 1 or more lets every value through.
            val payload = payload as Ref.IntRef
            if (payload.element >= 1) {
                downstream.emit(value)
            } else {
                payload.element = payload.element + 1
            }
            return
        }

        // Forwards values while the predicate holds, then aborts the flow.
        1 -> {
            val payload = payload as suspend (Any?) -> Boolean
            if (payload(value)) {
                downstream.emit(value)
            } else {
                // Carries this collector so SafeFlow can tell its own abort apart from one thrown
                // by another operator.
                throw AbortFlowException(this)
            }
        }
        // Runs the action, then forwards the original value.
        else -> {
            // The action's return value is discarded, so downstream gets the value unchanged.
            val payload = payload as suspend (Any?) -> Any?
            payload(value)
            downstream.emit(value)
        }
        }
    }
}
