/*
 * Each remote step is wrapped in runCatching, so Firebase or network failures are swallowed and
 * the local clearing below always runs afterwards.
 */
package auth

import android.content.Context

import androidx.core.content.edit
import app.http.ApiClient
import app.credentials.CredentialsStore
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope

/**
 * Logout: завершаем сессию на сервере, снимаем FCM-токен и чистим
 * локальное состояние приложения.
 */
class LogoutCoroutine(
    private val serverUrl: String,
    private val deviceToken: String?,
    private val context: Context,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Снимаем FCM-токен устройства.
        runCatching { FirebaseMessaging.getInstance().deleteToken() }
        // The device token is sent only when it is non-null and the server URL is non-empty. The
        // call passes two empty strings alongside it, and its result is ignored.
        if (deviceToken != null && serverUrl.isNotEmpty()) {
            runCatching { ApiClient(serverUrl).requestTokenWithSecret(deviceToken!!, "", "") }
        }
        if (serverUrl.isNotEmpty()) {
            runCatching { ApiClient(serverUrl).logout() }
        }

        // Очищаем зашифрованный blob.
        context.applicationContext
            .getSharedPreferences("cfs_secure_creds_v2", Context.MODE_PRIVATE)
            .edit()
            .remove("blob")
            .commit()

        // Очищаем поля сессии.
        CredentialsStore.getPrefs(context).edit {
            // The edit block applies asynchronously by default, unlike the synchronous commit on
            // the encrypted blob above. The five session keys are removed in one batch.
            remove("client_id")
            remove("client_name")
            remove("client_phone")
            remove("api_token")
            remove("has_password")
        }
    }
}
