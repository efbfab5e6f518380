/*
 * Carries the same seven arguments as SetPasswordClickCoroutine and runs the same
 * submitNewPassword call, so both paths end in the same result.
 */
package auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SetPasswordDoneCoroutine(
    val state: AuthViewModel,
    val context: Context,
    val ticket: String,
    val onSuccess: () -> Unit,
    val errorState: MutableState<String?>,
    val password: MutableState<String>,
    val confirmPassword: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This runs as the block of scope.launch. The receiver scope is unused, and the work goes to
     * submitNewPassword with the stored arguments.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // If the entries differ, submitNewPassword sets the error and returns before resetPassword
        // is called.
        submitNewPassword(state, context, ticket, onSuccess, errorState, password, confirmPassword)
    }
}
