/*
 * Composes the phone-entry sign-in screen. It takes the focus manager and context from composition
 * locals and remembers one PhoneVisualTransformation and the top bar. It then hands these, with
 * the view model's current phone, to AuthScreenContent, which is applied to the Scaffold's
 * padding.
 */
package auth

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import format.PhoneVisualTransformation

/**
 * The "auth" route: phone, consent, "Получить код" ([onRequestCode]) and the link to the
 * password sign-in ([onPasswordSignIn]), under a top bar with a back button.
 */
@Composable
fun AuthScreen(
    viewModel: AuthViewModel,
    onBack: () -> Unit,
    onRequestCode: () -> Unit,
    onPasswordSignIn: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val phoneTransformation = remember { PhoneVisualTransformation() }
    // Rebuilt when onBack changes, so ordinary recompositions reuse the same top-bar slot.
    val topBar = remember(onBack) { ScreenSlotLambda(1, onBack) }
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding ->
        AuthScreenContent(
            viewModel, focusManager, phoneTransformation, viewModel.phone.value,
            onRequestCode, onPasswordSignIn, context,
        )(padding)
    }
}
