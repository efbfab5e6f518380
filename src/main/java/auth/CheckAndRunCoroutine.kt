/*
 * Awaits the view model's password login and calls onSuccess only on true; a false result ends
 * silently, and the scope parameter is never read.
 */
package auth

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class CheckAndRunCoroutine(
    val authRepo: AuthViewModel,
    val context: Context,
    val onSuccess: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val authorized: Boolean = authRepo.loginWithPassword(context)

        if (authorized) {
            onSuccess()
        }

    }
}
