/*
 * Stores the verified phone locally and in the view model. Then, only if a client id is known, it
 * sends the phone to the server and ignores any failure.
 */
package auth

import android.content.Context

import app.http.ApiClient
import app.credentials.CredentialsStore
import kotlinx.coroutines.CoroutineScope

class VerifyCodeCoroutine(
    private val context: Context,
    private val phone: String,
    private val state: AuthViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Сохраняем телефон.
        CredentialsStore.updateWithDefaults(context, clientName = phone)
        state.userName.value = phone

        // Обновляем профиль на сервере
        val token = state.clientId.value ?: return
        // A null clientId returns before this point, so the local save above still happens. The
        // client id is passed as the first argument, and apiToken is used to build the client.
        runCatching {
            ApiClient(state.apiToken.value).updateProfile(token, phone)
        }
    }
}
