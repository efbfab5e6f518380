/*
 * Turns five untyped captured values into one callback whose action depends on kind. Kind 0 adds a
 * file part to a Ktor form, taking its length, content type, filename, content resolver and Uri
 * from the fields; any other kind clears focus and launches CheckAndRunCoroutine on the captured
 * scope. The type each field must have depends on kind, so a mismatch fails at its cast.
 */
package app.http

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.ui.focus.FocusManager
import auth.AuthViewModel
import auth.CheckAndRunCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.io.Source
import app.task.TaskInvoker

internal class MultiActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val form = p1 as FormBuilder
                val headers =
                    Headers.Companion
                        .build {
                            append(HttpHeaders.ContentType, second as String)
                            // For third = "a.jpg" the header value is filename="a.jpg".
                            append(
                                HttpHeaders.ContentDisposition,
                                "filename=\"${third as String}\"",
                            )
                        }
                // A non-positive length is sent as unknown.
                val length = (first as Long?)?.takeIf { it > 0 }
                // first = 0L or null sends no length and 2048L sends 2048; the source block is not
                // run here but when Ktor calls it to write the part, building a new TaskInvoker on
                // each call.
                form.appendInput(
                    "file",
                    headers,
                    length,
                    { TaskInvoker(
                        2,
                        fourth as ContentResolver,
                        fifth as Uri,
                    )() as Source },
                )
                return Unit
            }
            else -> {
                (first as FocusManager).clearFocus()
                (second as CoroutineScope).launch(
                    block =
                        CheckAndRunCoroutine(
                            third as AuthViewModel,
                            fourth as Context,
                            fifth as Function0<Unit>,
                        ),
                )
                return Unit
            }
        }
    }
}
