package app.util

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import app.ui.StringUtils
import auth.AuthViewModel
import auth.LoginScreenContent
import auth.ScreenSlotLambda
import format.PhoneVisualTransformation

object ErrorLogger {
    /** Whether MainActivity is in the foreground (set in onResume, cleared in onPause). */
    @Volatile
    @JvmField
    var activityInForeground: Boolean = false

    /** Chat polling runs only while the app is in the foreground. */
    val pollingEnabled: Boolean get() = activityInForeground

    /**
     * The "login" route (LoginScreen): phone and password; [onOtpEntered] after a successful
     * sign-in, [onSkipAuth] "Забыли пароль?", [onAuthenticated] "Войти по SMS",
     * [onBackToPhoneInput] "Регистрация".
     */
    @Composable
    fun OtpScreen(
        viewModel: AuthViewModel,
        onBack: () -> Unit,
        onOtpEntered: () -> Unit,
        onSkipAuth: () -> Unit,
        onAuthenticated: () -> Unit,
        onBackToPhoneInput: () -> Unit,
    ) {
        val focusManager = LocalFocusManager.current
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val phoneTransformation = remember { PhoneVisualTransformation() }
        val showPassword = remember { mutableStateOf(false) }
        val phoneNorm = StringUtils.normalizePhone(viewModel.phone.value)
        val canSubmit = phoneNorm.length == 10 && viewModel.password.value.isNotEmpty()
        val topBar = remember(onBack) { ScreenSlotLambda(3, onBack) }
        Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding ->
            LoginScreenContent(
                viewModel, focusManager, phoneTransformation, scope, context, onOtpEntered,
                phoneNorm, onSkipAuth, canSubmit, onAuthenticated, onBackToPhoneInput, showPassword,
            )(padding)
        }
    }
}
