/*
 * Each call builds a fresh ApiClient from the API token it was given. It then sends the client id
 * with both push tokens, and whatever the request returns is ignored.
 */
package app.dispatch

import app.http.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the client's FCM and RuStore push tokens to the server (/token); a failure is dropped.
 */
class RegisterPushTokens(
    private val apiToken: String,
    private val clientId: String,
    private val fcmToken: String,
    private val rustoreToken: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ApiClient(apiToken).requestTokenWithSecret(clientId, fcmToken, rustoreToken) }
    }
}
