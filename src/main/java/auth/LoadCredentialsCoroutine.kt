/*
 * Loads stored credentials into the auth view model: it migrates the credential store, resolves
 * the saved client data and copies each field into the matching state holder.
 */
package auth

import android.content.Context
import app.credentials.CredentialsStore
import kotlinx.coroutines.CoroutineScope

class LoadCredentialsCoroutine(
    private val activity: Context,
    private val state: AuthViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = CredentialsStore
        // Migration runs before resolveCredentials, so the read sees whatever the migration wrote.
        store.migrateDataStore(activity)
        val creds = store.resolveCredentials(activity)
        state.clientId.value = creds.clientId
        state.userName.value = creds.clientName
        state.savedPhone.value = creds.clientPhone
        state.apiToken.value = creds.apiToken
        state.hasPassword.value = creds.hasPassword
    }
}
