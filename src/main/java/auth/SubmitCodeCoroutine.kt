package auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SubmitCodeCoroutine(
    val state: AuthViewModel,
    val context: Context,
    val code: String,
    val onVerified: () -> Unit,
    val codeState: MutableState<String>,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This runs as the block of scope.launch. The receiver scope is unused, and the work goes to
     * submitCode with the stored arguments.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        submitCode(state, context, code, onVerified, codeState, loadingState, errorState)
    }
}
