/*
 * Runs the phone-code steps against ApiClient and reports their progress through the Compose
 * states the caller owns. requestOtpCode sets the resend deadline, and verifyOtpCode passes the
 * verification ticket on or clears the code and plays the shake.
 */
package otp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.http.ApiClient
import app.http.HttpStatusException
import kotlinx.coroutines.CancellationException

/** Current value of a flag state. */
fun readFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * Asks the server to send a code to [phone]; while the request runs [loadingState] is set, and on
 * success the next resend is allowed after the server's cooldown.
 */
suspend fun requestOtpCode(
    api: ApiClient,
    phone: String,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    resendDeadline: MutableLongState,
) {
    // The finally block clears the flag on every path.
    loadingState.value = true
    errorState.value = null
    try {
        val result = api.requestOtp(phone)
        // The cooldown is in seconds. For example, 60 gives now + 60000 ms.
        resendDeadline.longValue = System.currentTimeMillis() + result.resend_cooldown * 1000L
    } catch (e: HttpStatusException) {
        // 429 gets its own text; for other statuses the server's detail is shown, or a fallback
        // when the detail is blank.
        errorState.value = when (e.statusCode) {
            429 -> "Слишком много попыток, подождите"
            else -> e.detail.ifBlank { "Не удалось отправить код" }
        }
    } catch (e: Exception) {
        // Any other failure is reported as no connection.
        errorState.value = "Нет соединения с сервером"
    } finally {
        loadingState.value = false
    }
}

/**
 * Checks the entered code; a verified code hands its ticket to [onVerified], a wrong one clears
 * the code and shakes the boxes.
 */
suspend fun verifyOtpCode(
    api: ApiClient,
    phone: String,
    onVerified: suspend (String) -> Unit,
    shakeAnimation: Animatable<Float, *>,
    submittingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    codeState: MutableState<String>,
) {
    submittingState.value = true
    errorState.value = null
    var failed = false
    try {
        val result = api.verifyOtp(phone, codeState.value)
        // Both a verified result and a non-empty ticket are needed.
        if (result.verified && result.verification_ticket.isNotEmpty()) {
            // onVerified runs inside the try, so an exception from it also marks the code as
            // failed.
            onVerified(result.verification_ticket)
        } else {
            errorState.value = "Неверный код"
            failed = true
        }
    } catch (e: HttpStatusException) {
        errorState.value = when (e.statusCode) {
            429 -> "Слишком много попыток, подождите"
            else -> e.detail.ifBlank { "Неверный код" }
        }
        failed = true
    } catch (e: CancellationException) {
        // Cancellation is rethrown, so failed stays false and there is no shake; the finally block
        // still runs.
        throw e
    } catch (e: Exception) {
        errorState.value = "Нет соединения с сервером"
        failed = true
    } finally {
        submittingState.value = false
    }
    // This runs after the finally block, so the submitting flag is cleared before the 400 ms
    // shake.
    if (failed) {
        // The code is cleared before the shake, so the boxes shake empty.
        codeState.value = ""
        @Suppress("UNCHECKED_CAST")
        (shakeAnimation as Animatable<Float, AnimationVector1D>).animateTo(
            0f,
            keyframes {
                durationMillis = 400
                -20f at 50
                20f at 100
                -15f at 150
                15f at 200
                -8f at 250
                8f at 300
            },
        )
    }
}
