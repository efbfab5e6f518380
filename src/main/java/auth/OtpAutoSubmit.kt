/*
 * Decides whether to start OTP verification: it returns at once unless the entered code has
 * exactly six characters and readFlag reports that no submission is running.
 */
package auth

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.http.ApiClient
import otp.readFlag
import otp.verifyOtpCode

suspend fun OtpAutoSubmit(
    codeState: MutableState<String>,
    submittingState: MutableState<Boolean>,
    api: ApiClient,
    phone: String,
    onVerified: suspend (String) -> Unit,
    shakeAnimation: Animatable<Float, *>,
    errorState: MutableState<String?>,
) {
    // Submit automatically once all six digits are entered and nothing is in flight.
    if (codeState.value.length != 6 || readFlag(submittingState)) return
    // Passes the shared states and callbacks along unchanged, so verification works on the same
    // state that the screen observes.
    verifyOtpCode(
        api = api,
        phone = phone,
        onVerified = onVerified,
        shakeAnimation = shakeAnimation,
        submittingState = submittingState,
        errorState = errorState,
        codeState = codeState,
    )
}
