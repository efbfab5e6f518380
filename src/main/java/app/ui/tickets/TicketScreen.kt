/*
 * Composes the set-new-password screen. It remembers the two password fields, their visibility
 * flags and an error message across recompositions, and works out whether the form is enabled. All
 * of these go, with the ticket and onSuccess, to SetNewPasswordContent, which is applied to the
 * Scaffold's padding. The top bar is ScreenSlotLambda kind 6 holding onBack.
 */
package app.ui.tickets

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import auth.AuthViewModel
import auth.ScreenSlotLambda
import auth.SetNewPasswordContent

/**
 * The "set-password/{ticket}" route (SetNewPasswordScreen): the new password twice, set with the
 * code's [ticket]; then [onSuccess].
 */
@Composable
fun TicketScreen(
    viewModel: AuthViewModel,
    ticket: String,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val confirmPassword = remember { mutableStateOf("") }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    // This is recomputed on each recomposition, and it checks only that both fields are non-empty,
    // not that the two entries match.
    val enabled = password.value.isNotEmpty() && confirmPassword.value.isNotEmpty()
    // Keyed on onBack, so the slot is rebuilt when a new callback arrives and the same object is
    // reused otherwise.
    val topBar = remember(onBack) { ScreenSlotLambda(6, onBack) }
    Scaffold(topBar = { topBar.invoke(currentComposer, 0) }) { padding ->
        SetNewPasswordContent(
            focusManager, viewModel, scope, context, ticket, onSuccess, enabled,
            password, passwordVisible, errorMessage, confirmPassword, confirmPasswordVisible,
        )(padding)
    }
}
