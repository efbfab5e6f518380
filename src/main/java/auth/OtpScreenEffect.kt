/*
 * Runs once when the screen enters composition. It requests focus for the code field, starts the
 * stub-code prefill in a child coroutine, and then requests an OTP for the phone.
 */
package auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.http.ApiClient
import kotlinx.coroutines.launch
import otp.requestOtpCode

@Composable
fun OtpScreenEffect(
    focusRequester: FocusRequester,
    api: ApiClient,
    codeState: MutableState<String>,
    phone: String,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    resendDeadline: MutableLongState,
) {
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        // This is launched separately so the config fetch runs alongside requestOtpCode instead of
        // delaying it.
        launch { OtpStubLoader(api, codeState) }

        requestOtpCode(
            api = api,
            phone = phone,
            loadingState = loadingState,
            errorState = errorState,
            resendDeadline = resendDeadline,
        )
    }
}
