package auth

import androidx.compose.runtime.MutableState
import app.http.ApiClient

// Prefills the code when the server reports an enabled six-digit stub code.
suspend fun OtpStubLoader(
    api: ApiClient,
    otpCodeState: MutableState<String>,
) {
    // A failed config fetch ends the function quietly, leaving the code field as typed.
    val config = runCatching { api.getPublicConfig() }
        .onFailure { return }
        .getOrThrow()

    runCatching {
        if (config.otp_stub_enabled && config.otp_stub_code.length == 6) {
            otpCodeState.value = config.otp_stub_code
        }
    }
}
