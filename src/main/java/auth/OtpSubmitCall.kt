/*
 * Packs the arguments of verifyOtpCode into an object that can be launched as a coroutine block.
 * The receiver scope is ignored.
 */
package auth

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.http.ApiClient
import kotlinx.coroutines.CoroutineScope
import otp.verifyOtpCode

/**
 * Calls verifyOtpCode with the current codeState directly, skipping the six-digit and in-flight
 * checks OtpAutoSubmit applies first.
 */
class OtpSubmitCall(
    val api: ApiClient,
    val phone: String,
    val onVerified: suspend (String) -> Unit,
    val shakeAnimation: Animatable<Float, *>,
    val submittingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val codeState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The code holder itself is passed, not its text, so the value checked is the one present when
     * the coroutine runs, not when this object was built.
     */
    override suspend fun invoke(scope: CoroutineScope) = verifyOtpCode(
        api = api,
        phone = phone,
        onVerified = onVerified,
        shakeAnimation = shakeAnimation,
        submittingState = submittingState,
        errorState = errorState,
        codeState = codeState,
    )
}
