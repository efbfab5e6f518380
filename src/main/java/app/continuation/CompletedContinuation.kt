/*
 * Holds a continuation's result with an optional cancel handler, cancellation callback,
 * idempotent-resume marker and cancel cause, all null by default.
 */
package app.continuation

@Suppress("PropertyName", "PrivatePropertyName")
data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: Function3<*, *, *, *>? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
