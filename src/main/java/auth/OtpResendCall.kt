package auth

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.http.ApiClient
import otp.verifyOtpCode

/**
 * Calls verifyOtpCode with the current codeState directly, skipping the six-digit and in-flight
 * checks OtpAutoSubmit applies first.
 */
private suspend fun OtpResendCall(
    api: ApiClient,
    phone: String,
    onVerified: (String, String) -> Unit,
    shakeAnimation: Animatable<Float, *>,
    submittingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    codeState: MutableState<String>,
) {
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
