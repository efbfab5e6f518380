package auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResendCodeCoroutine(
    val state: AuthViewModel,
    val context: Context,
    val phone: String,
    val onSent: () -> Unit,
    val errorState: MutableState<String?>,
    val password: MutableState<String>,
    val confirmPassword: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This delegates to submitCode just as SubmitCodeCoroutine does. The receiver scope passed by
     * launch is not used.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        submitCode(state, context, phone, onSent, errorState, password, confirmPassword)
    }
}
