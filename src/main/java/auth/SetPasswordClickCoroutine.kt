/*
 * Wraps submitNewPassword's arguments so a click can launch the call as a coroutine block; each
 * field is passed through unchanged, in the same order.
 */
package auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SetPasswordClickCoroutine(
    val state: AuthViewModel,
    val context: Context,
    val ticket: String,
    val onSuccess: () -> Unit,
    val errorState: MutableState<String?>,
    val password: MutableState<String>,
    val confirmPassword: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This delegates to submitNewPassword just as SetPasswordDoneCoroutine does. The receiver scope passed by
     * launch is not used.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // The state holders are passed rather than their texts, so the entries are read when this
        // runs.
        submitNewPassword(state, context, ticket, onSuccess, errorState, password, confirmPassword)
    }
}
