/*
 * Packs the arguments of requestOtpCode into an object that can be launched as a coroutine block.
 * The receiver scope is ignored, and every field is passed through unchanged.
 */
package auth

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.http.ApiClient
import kotlinx.coroutines.CoroutineScope
import otp.requestOtpCode

/**
 * Calls requestOtpCode with the loading, error and resend-deadline holders, the same ones
 * OtpScreenEffect passes on entry.
 */
class OtpRequestCall(
    val api: ApiClient,
    val phone: String,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val resendDeadline: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke issues a request; this method itself does not check loadingState first.
     */
    override suspend fun invoke(scope: CoroutineScope) = requestOtpCode(
        api = api,
        phone = phone,
        loadingState = loadingState,
        errorState = errorState,
        resendDeadline = resendDeadline,
    )
}
