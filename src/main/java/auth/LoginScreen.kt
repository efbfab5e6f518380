/*
 * Composes the password sign-in screen. It normalizes the view model's phone and decides whether
 * submit is allowed. The results go to LoginScreenContent inside a Scaffold, with the callbacks,
 * the scope and a remembered password-visibility flag.
 */
package auth

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import app.ui.StringUtils
import format.PhoneVisualTransformation

/**
 * The "login" route: phone and password; [onSignedIn] after a successful sign-in,
 * [onForgotPassword] "Забыли пароль?", [onSmsSignIn] "Войти по SMS", [onRegister] "Регистрация".
 */
@Composable
fun LoginScreen(
    viewModel: AuthViewModel,
    onBack: () -> Unit,
    onSignedIn: () -> Unit,
    onForgotPassword: () -> Unit,
    onSmsSignIn: () -> Unit,
    onRegister: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val phoneTransformation = remember { PhoneVisualTransformation() }
    val showPassword = remember { mutableStateOf(false) }
    val phoneNorm = StringUtils.normalizePhone(viewModel.phone.value)
    // Submit needs exactly ten digits after normalizePhone and a non-empty password. For example,
    // "+7 912 345-67-89" qualifies, but a nine-digit number does not.
    val canSubmit = phoneNorm.length == 10 && viewModel.password.value.isNotEmpty()
    // Keyed on onBack, as on the other sign-in screens.
    val topBar = remember(onBack) { ScreenSlotLambda(3, onBack) }
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding ->
        LoginScreenContent(
            viewModel, focusManager, phoneTransformation, scope, context, onSignedIn,
            phoneNorm, onForgotPassword, canSubmit, onSmsSignIn, onRegister, showPassword,
        )(padding)
    }
}
