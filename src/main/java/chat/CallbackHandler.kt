/*
 * Bridges an OkHttp call to a coroutine continuation: a failure resumes it with the exception
 * unless the call was cancelled, and a cancellation of the continuation cancels the call.
 */
package chat

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import java.io.IOException

internal class CallbackHandler<T>(
    val call: Call,
    val continuation: CancellableContinuation<T>,
) : (Throwable?) -> Unit {
    fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    // cancellation handler: stops the pending request
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (_: Throwable) {
        }
    }
}
