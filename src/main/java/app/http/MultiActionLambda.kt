package app.http

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import auth.AuthViewModel
import auth.CheckAndRunCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import app.task.TaskInvoker

/**
 * Runs one single-argument action chosen by kind, using the five captured values; each branch
 * casts them to its own types, so a wrong pairing throws ClassCastException.
 */
internal class MultiActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Here first is the length, second the content type, third the file name, fourth
                // the resolver and fifth the Uri.
                val form = p1 as FormBuilder
                val headers =
                    Headers.Companion
                        .build {
                            append(HttpHeaders.ContentType, second as String)
                            append(
                                HttpHeaders.ContentDisposition,
                                "filename=\"${third as String}\"",
                            )
                        }
                // A non-positive length is sent as unknown.
                val length = (first as Long?)?.takeIf { it > 0 }
                // The part is named "file"; its body comes from a TaskInvoker built from the
                // resolver and Uri.
                form.appendInput(
                    "file",
                    headers,
                    length,
                    TaskInvoker(
                        2,
                        fourth as ContentResolver,
                        fifth as Uri,
                    ),
                )
                return Unit
            }
            1 -> {
                val contentDrawScope = p1 as ContentDrawScope
                return TextFieldCursorKt.a(
                    first as CursorAnimationState,
                    second as OffsetMapping,
                    third as TextFieldValue,
                    fourth as LegacyTextFieldState,
                    fifth as Brush,
                    contentDrawScope,
                )
            }
            2 -> {
                val legacyTextInputMethodRequest = p1 as LegacyTextInputMethodRequest
                return AndroidLegacyPlatformTextInputServiceAdapter.a(
                    first as TextFieldValue,
                    second as AndroidLegacyPlatformTextInputServiceAdapter,
                    third as ImeOptions,
                    fourth as Function1<Any?, Any?>,
                    fifth as Function1<Any?, Any?>,
                    legacyTextInputMethodRequest,
                )
            }
            else -> {
                (first as FocusManager).clearFocus()
                (second as CoroutineScope).launch(
                    block =
                        CheckAndRunCoroutine(
                            third as AuthViewModel,
                            fourth as Context,
                            fifth as Function0<Any?>,
                            null,
                        ),
                )
                // Every branch returns from inside the when, so no value falls through to the end.
                return Unit
            }
        }
    }
}
