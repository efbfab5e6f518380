/*
 * Runs a password login through the view model and calls onSuccess only when it returns true; the
 * scope argument goes unused.
 */
package auth

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class CheckAndRunAltCoroutine(
    val authRepo: AuthViewModel,
    val context: Context,
    val onSuccess: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (authRepo.loginWithPassword(context)) {
            onSuccess()
        }
    }
}
