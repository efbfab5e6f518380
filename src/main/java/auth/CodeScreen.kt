/*
 * Runs the code screen. It remembers the code, loading, error, resend and countdown state, then
 * starts three effects. OtpScreenEffect makes the request on entry, ResendCountdown drives the
 * timer, and a LaunchedEffect keyed on the code runs OtpAutoSubmit. OtpScreen receives all of this
 * state and draws the body inside the Scaffold.
 */
package auth

import androidx.compose.animation.core.Animatable
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import app.http.ApiClient

/**
 * The code screens ("otp", "otp-forgot"): a code is requested for [phone] on entry, six
 * digits are sent on their own, and a verified code's ticket goes to [onVerified].
 */
@Composable
fun CodeScreen(
    phone: String,
    onBack: () -> Unit,
    onVerified: suspend (String) -> Unit,
    title: String = "Вход по SMS",
) {
    val code = remember { mutableStateOf("") }
    val codeState = remember { mutableStateOf("") }
    // A code check in flight.
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // A code request in flight.
    val canResend = remember { mutableStateOf(false) }
    val resendDeadline = remember { mutableLongStateOf(0L) }
    val secondsLeft = remember { mutableIntStateOf(0) }
    val shakeAnimation = remember { Animatable(0f) }
    val focusRequester = remember { FocusRequester() }
    // There is one ApiClient per screen instance, kept across recompositions.
    val api = remember { ApiClient() }
    val scope = rememberCoroutineScope()

    OtpScreenEffect(focusRequester, api, code, phone, canResend, error, resendDeadline)
    ResendCountdown(resendDeadline, secondsLeft)
    // Each change of code.value cancels the previous run and starts a new one, so only the latest
    // code is checked.
    LaunchedEffect(code.value) {
        OtpAutoSubmit(code, loading, api, phone, onVerified, shakeAnimation, error)
    }
    // Keyed on title and onBack, so the "otp" and "otp-forgot" screens each get their own top bar.
    val topBar = remember(title, onBack) { TopBarSlot(title, onBack) }
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding ->
        OtpScreen(
            phone, focusRequester, scope, api, onVerified as Function2<*, *, *>, shakeAnimation,
            codeState, code, loading, error, secondsLeft, canResend, resendDeadline,
        )(padding)
    }
}
