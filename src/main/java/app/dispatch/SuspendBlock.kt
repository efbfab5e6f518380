/*
 * Each call builds a fresh ApiClient from its API token and sends the client id and FCM token,
 * with an empty string in the RuStore position. The result is ignored.
 */
package app.dispatch

import app.http.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the client's FCM token alone to the server (/token); a failure is dropped.
 */
class SuspendBlock(
    private val apiToken: String,
    private val clientId: String,
    private val fcmToken: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ApiClient(apiToken).requestTokenWithSecret(clientId, fcmToken, "") }
    }
}
