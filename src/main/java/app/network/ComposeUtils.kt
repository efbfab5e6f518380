package app.network

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import auth.AuthScreenContent
import auth.AuthViewModel
import auth.ScreenSlotLambda
import format.PhoneVisualTransformation

object ComposeUtils {
    /**
     * The "auth" route (AuthScreen): phone, consent, "Получить код" ([onLogin]) and the link to the
     * password sign-in ([onForgotPassword]), under a top bar with a back button.
     */
    @Composable
    fun LoginScreen(
        viewModel: AuthViewModel,
        onBack: () -> Unit,
        onLogin: () -> Unit,
        onForgotPassword: () -> Unit,
    ) {
        val focusManager = LocalFocusManager.current
        val context = LocalContext.current
        val phoneTransformation = remember { PhoneVisualTransformation() }
        val topBar = remember(onBack) { ScreenSlotLambda(1, onBack) }
        Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding ->
            AuthScreenContent(
                viewModel, focusManager, phoneTransformation, viewModel.phone.value,
                onLogin, onForgotPassword, context,
            )(padding)
        }
    }
}
