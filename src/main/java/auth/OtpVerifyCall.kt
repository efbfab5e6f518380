package auth

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.http.ApiClient
import otp.requestOtpCode

/**
 * Calls requestOtpCode with the loading, error and resend-deadline holders, the same ones
 * OtpScreenEffect passes on entry.
 */
private suspend fun OtpVerifyCall(
    api: ApiClient,
    phone: String,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    resendDeadline: MutableLongState,
) {
    requestOtpCode(
        api = api,
        phone = phone,
        loadingState = loadingState,
        errorState = errorState,
        resendDeadline = resendDeadline,
    )
}
