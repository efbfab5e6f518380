/*
 * Keyboard action for the password form: it removes focus from the current field, then starts
 * SetPasswordDoneCoroutine in the given scope with the view model, context, phone, verification
 * callback and the password and error states.
 */
package auth

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitKeyboardAction(
    val focusManager: FocusManager,
    val scope: CoroutineScope,
    val state: AuthViewModel,
    val context: Context,
    val phone: String,
    val onVerified: () -> Unit,
    val errorState: MutableState<String?>,
    val password: MutableState<String>,
    val confirmPassword: MutableState<String>,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        focusManager.clearFocus()
        // launch returns at once, so the keyboard callback does not wait for the submission, and
        // cancelling scope also cancels the coroutine.
        scope.launch(
            block = SetPasswordDoneCoroutine(state, context, phone, onVerified, errorState, password, confirmPassword)
        )
    }
}
