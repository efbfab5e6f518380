/*
 * Calls a push-service HTTP API that issues a new push token or invalidates an existing one for a
 * single project. Each method builds a POST URL from the host provider's scheme, host and optional
 * port plus "v1/projects/<projectId>/<action>". It sends a JSON body through the injected
 * OkHttpClient, suspends until the response arrives, and reads the body on the IO dispatcher. An
 * error body takes precedence over the HTTP status, a non-successful status without one becomes a
 * request exception, and thrown exceptions are returned as failed Results.
 */
package ru.rustore.sdk.pushclient.service

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import com.vk.push.common.HostInfoProvider
import com.vk.push.common.clientid.ClientId
import com.vk.push.core.network.exception.VkpnsRequestException
import com.vk.push.core.network.exception.VkpnsRequestWithErrorBodyException
import com.vk.push.core.network.utils.await
import com.vk.push.core.network.utils.hasErrorBody
import com.vk.push.core.network.utils.parseErrorResponse
import com.vk.push.core.network.utils.toJsonRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.rustore.sdk.pushclient.model.PushToken

internal class VkpnsPusherApi(
    private val okHttpClient: OkHttpClient,
    private val projectId: String,
    private val hostInfoProvider: HostInfoProvider,
) {
    /**
     * Returns the token from a successful response. When vkpnsClientId is null, putOpt leaves out
     * both client fields, so the body carries only auth_token.
     */
    suspend fun getNewPushToken(
        authToken: String,
        vkpnsClientId: ClientId?,
    ): Result<PushToken> {
        val call = okHttpClient.newCall(
            request = Request.Builder()
                .url(
                    HttpUrl.Builder()
                        .scheme(hostInfoProvider.scheme)
                        .host(hostInfoProvider.host)
                        .apply {
                            // The port is set only when the provider gives one; otherwise HttpUrl
                            // uses the default port for the scheme.
                            hostInfoProvider.port?.let { port(it) }
                        }
                        .addPathSegments(
                            "v1/projects",
                        )
                        .addPathSegment(projectId)
                        .addPathSegment("token:new")
                        .build()
                )
                .post(
                    JSONObject()
                        .put("auth_token", authToken)
                        .putOpt("client_id", vkpnsClientId?.clientIdValue)
                        .putOpt("client_id_type", vkpnsClientId?.clientIdType)
                        .toString()
                        .toJsonRequestBody()
                )
                .build()
        )

        return try {
            val token = call
                .await()
                .let { response ->
                    val body = withContext(Dispatchers.IO) {
                        // A missing body is treated as an empty string, so the error-body check
                        // below always receives a non-null string.
                        response.body?.string().orEmpty()
                    }

                    // This check runs before the status check, so a response with a 2xx status
                    // whose body is an error payload still returns a failure carrying the parsed
                    // error code.
                    if (body.hasErrorBody()) {
                        val errorResponse = parseErrorResponse(body)
                        Result.failure(VkpnsRequestWithErrorBodyException(errorResponse.toString(), errorResponse.code))
                    } else {
                        if (response.isSuccessful) {
                            // A successful body that is not JSON or has no "token" string throws
                            // JSONException, which the catch below turns into a failed Result.
                            JSONObject(body)
                                .getString("token")
                                .let(::PushToken)
                                .let { Result.success(it) }
                        } else {
                            Result.failure(VkpnsRequestException(response.code, response.message))
                        }
                    }
                }

            token
        } catch (e: Exception) {
            // Network errors from await and parsing errors both end up here instead of propagating
            // to the caller.
            Result.failure(e)
        }
    }

    /**
     * Asks the service to invalidate the given token. On success the response body is read only
     * for the error-body check and is otherwise discarded.
     */
    suspend fun deletePushToken(
        pushToken: String,
    ): Result<Unit> {
        val call = okHttpClient.newCall(
            request = Request.Builder()
                .url(
                    HttpUrl.Builder()
                        .scheme(hostInfoProvider.scheme)
                        .host(hostInfoProvider.host)
                        .apply {
                            hostInfoProvider.port?.let { port(it) }
                        }
                        .addPathSegments(
                            "v1/projects",
                        )
                        .addPathSegment(projectId)
                        .addPathSegment("token:invalidate")
                        .build()
                )
                .post(
                    JSONObject()
                        .put("token", pushToken)
                        .toString()
                        .toJsonRequestBody()
                )
                .build()
        )

        return try {
            val response = call
                .await()

            val body = withContext(Dispatchers.IO) {
                response.body?.string().orEmpty()
            }

            // Uses the same order as getNewPushToken: an error payload wins over the status code,
            // so a 200 response with an error body still fails.
            if (body.hasErrorBody()) {
                val errorResponse = parseErrorResponse(body)
                Result.failure(VkpnsRequestWithErrorBodyException(errorResponse.toString(), errorResponse.code))
            } else {
                if (response.isSuccessful) {
                    Result.success(Unit)
                } else {
                    Result.failure(VkpnsRequestException(response.code, response.message))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
