/*
 * Wraps a JSON-over-HTTP backend as suspend functions, one per endpoint, all sharing a single Ktor
 * client and a base URL fixed when the instance is built. Each call builds a request against
 * baseUrl. Most calls pass the response to bodyOrThrow, which decodes the typed body on a 2xx
 * status and otherwise throws HttpStatusException with the status code and any "detail" text from
 * the error body. Calls that return nothing check the status themselves and throw the same
 * exception type. File upload streams content from a ContentResolver as multipart data, with a
 * timeout scaled to the file size.
 */
package app.http

import android.content.ContentResolver
import android.net.Uri

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.InputProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.streams.asInput

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

import ru.solbevex.messenger.data.model.AuthSmsRequest
import ru.solbevex.messenger.data.model.AuthSmsResponse
import ru.solbevex.messenger.data.model.CaseResponse
import ru.solbevex.messenger.data.model.ChangePasswordRequest
import ru.solbevex.messenger.data.model.DocumentsResponse
import ru.solbevex.messenger.data.model.InvoiceDto
import ru.solbevex.messenger.data.model.LoginRequest
import ru.solbevex.messenger.data.model.LoginResponse
import ru.solbevex.messenger.data.model.MarkReadRequest
import ru.solbevex.messenger.data.model.MessageDto
import ru.solbevex.messenger.data.model.OtpRequestRequest
import ru.solbevex.messenger.data.model.OtpRequestResponse
import ru.solbevex.messenger.data.model.OtpVerifyRequest
import ru.solbevex.messenger.data.model.OtpVerifyResponse
import ru.solbevex.messenger.data.model.PasswordResetRequest
import ru.solbevex.messenger.data.model.PaymentsResponse
import ru.solbevex.messenger.data.model.ProfileUpdateRequest
import ru.solbevex.messenger.data.model.PromoDto
import ru.solbevex.messenger.data.model.PublicConfigResponse
import ru.solbevex.messenger.data.model.SendMessageRequest
import ru.solbevex.messenger.data.model.SendMessageResponse
import ru.solbevex.messenger.data.model.TokenRequest
import ru.solbevex.messenger.data.model.UploadResponse
import ru.solbevex.messenger.data.model.VersionResponse

/**
 * apiToken is kept as given and reaches HttpClientSetup only through this instance; no other shown
 * member reads it.
 */
class ApiClient(val apiToken: String) {

    /**
     * The no-argument constructor supplies an empty string as apiToken.
     */
    constructor() : this("")

    /**
     * One client is created per ApiClient and reused by every call. Connect and socket timeouts
     * are 15 s and 20 s, and uploadFile adds its own overall request timeout on top.
     */
    val httpClient = HttpClient(Android) {
        engine {
            connectTimeout = 15_000
            socketTimeout = 20_000
        }
        install(ContentNegotiation) {
            // ignoreUnknownKeys lets responses carry fields the models lack without failing
            // decoding, and isLenient accepts relaxed JSON such as unquoted strings.
            json(Json {
                ignoreUnknownKeys = true
                isLenient = true
            })
        }
        // HttpClientSetup receives this ApiClient and is applied to the configuration block last,
        // after content negotiation is installed.
        HttpClientSetup(this@ApiClient)(this)
    }

    /**
     * When the cfs.baseUrl system property is set, it replaces the default host. It is read once
     * per instance, so changing it later does not affect clients that already exist.
     */
    val baseUrl = System.getProperty("cfs.baseUrl") ?: "https://api.service.example"

    // ─── Auth ─────────────────────────────────────────────────────────────────

    suspend fun login(login: String, password: String): LoginResponse =
        httpClient.post("$baseUrl/api/v1/login") {
            contentType(ContentType.Application.Json)
            setBody(LoginRequest(login, password))
        }.bodyOrThrow()

    suspend fun authSms(phone: String, code: String, rememberMe: Boolean): AuthSmsResponse =
        httpClient.post("$baseUrl/api/v1/auth/sms") {
            contentType(ContentType.Application.Json)
            setBody(AuthSmsRequest(phone, code, rememberMe))
        }.bodyOrThrow()

    /**
     * Any failure, network errors included, is swallowed, so logout never throws. The response
     * status is not checked.
     */
    suspend fun logout() {
        try {
            httpClient.post("$baseUrl/api/v1/logout")
        } catch (e: Throwable) {}
    }

    suspend fun resetPassword(phone: String, code: String, newPassword: String): LoginResponse =
        httpClient.post("$baseUrl/api/v1/password/reset") {
            contentType(ContentType.Application.Json)
            setBody(PasswordResetRequest(phone, code, newPassword))
        }.bodyOrThrow()

    // ─── Client ───────────────────────────────────────────────────────────────

    suspend fun getCase(clientId: String): CaseResponse =
        httpClient.get("$baseUrl/api/v1/clients/$clientId/case").bodyOrThrow()

    suspend fun getInvoices(clientId: String): List<InvoiceDto> =
        httpClient.get("$baseUrl/api/v1/clients/$clientId/invoices").bodyOrThrow()

    suspend fun getPayments(clientId: String): PaymentsResponse =
        httpClient.get("$baseUrl/api/v1/clients/$clientId/payments").bodyOrThrow()

    suspend fun getDocuments(clientId: String): DocumentsResponse =
        httpClient.get("$baseUrl/api/v1/clients/$clientId/documents").bodyOrThrow()

    /**
     * Only the email is sent, and the other two profile fields are null. The body of a successful
     * response is not read.
     */
    suspend fun updateProfile(clientId: String, email: String) {
        val response = httpClient.patch("$baseUrl/api/v1/clients/$clientId/profile") {
            contentType(ContentType.Application.Json)
            setBody(ProfileUpdateRequest(email, null, null))
        }
        if (!response.status.isSuccess())
            throw HttpStatusException(response.status.value, "HTTP ${response.status.value}")
    }

    // ─── Messages ─────────────────────────────────────────────────────────────

    suspend fun getMessages(clientId: String, after: Double): List<MessageDto> =
        httpClient.get("$baseUrl/api/v1/messages/$clientId") {
            // The after value is sent as a query parameter, for example ?after=12.5.
            parameter("after", after)
        }.bodyOrThrow()

    suspend fun sendMessage(
        clientId: String,
        text: String,
        attachment: String?,
        replyToId: String?
    ): SendMessageResponse =
        httpClient.post("$baseUrl/api/v1/messages/send") {
            contentType(ContentType.Application.Json)
            setBody(SendMessageRequest(clientId, text, attachment, replyToId))
        }.bodyOrThrow()

    suspend fun markRead(clientId: String, ids: List<String>) {
        // An empty id list returns at once without sending a request.
        if (ids.isEmpty()) return
        val response = httpClient.post("$baseUrl/api/v1/messages/$clientId/status") {
            contentType(ContentType.Application.Json)
            setBody(MarkReadRequest(ids, "read"))
        }
        if (!response.status.isSuccess()) {
            // The response body is added to the error message. If reading it fails, the text "<no
            // body>" is used instead.
            val body = try { response.bodyAsText() } catch (e: Throwable) { "<no body>" }
            throw HttpStatusException(response.status.value, "HTTP ${response.status.value}: $body")
        }
    }

    // ─── File Upload ──────────────────────────────────────────────────────────

    suspend fun uploadFile(
        clientId: String,
        resolver: ContentResolver,
        fileUri: Uri,
        fileName: String,
        mimeType: String,
        fileSizeBytes: Long?
    ): UploadResponse {
        // Base: 2 min + 20 sec per MB, cap at 15 min
        val sizeMb = (fileSizeBytes ?: (40 * 1024 * 1024L)) / (1024 * 1024)
        // Size counts in whole megabytes, with 40 MB assumed when unknown and at least 1 MB
        // counted. So 500 KB gives 120000 + 1×20000 = 140000 ms, 5 MB gives 220000 ms, and an
        // unknown size gives 920000, capped to 900000 ms. Any size of 39 MB or more reaches the
        // cap.
        val timeoutMs = (120_000L + sizeMb.coerceAtLeast(1) * 20_000L).coerceAtMost(900_000L)

        return httpClient.post("$baseUrl/api/v1/upload") {
            parameter("client_id", clientId)
            // Apply per-request timeout via the Ktor HttpTimeout plugin.
            timeout {
                requestTimeoutMillis = timeoutMs
            }
            setBody(MultiPartFormDataContent(
                formData {
                    // The size is passed as the part's length, or null when unknown. The provider
                    // block opens the stream only when the body is written, and a null stream from
                    // the resolver throws at that point.
                    append("file", InputProvider(fileSizeBytes) { resolver.openInputStream(fileUri)!!.asInput() }, Headers.build {
                        append(HttpHeaders.ContentType, mimeType)
                        // The file name goes into the header unchanged, inside quotes.
                        append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                    })
                }
            ))
        }.bodyOrThrow()
    }

    // ─── Public ───────────────────────────────────────────────────────────────

    suspend fun getPublicConfig(): PublicConfigResponse =
        httpClient.get("$baseUrl/api/v1/config").bodyOrThrow()

    suspend fun requestToken(login: String, password: String) {
        // Only the status is checked, and the token response body is neither read nor returned.
        val response = httpClient.post("$baseUrl/api/v1/token") {
            contentType(ContentType.Application.Json)
            setBody(TokenRequest(login, password))
        }
        if (!response.status.isSuccess())
            throw HttpStatusException(response.status.value, "HTTP ${response.status.value}")
    }

    /**
     * Uses the same endpoint as requestToken, with secret added as a third field of TokenRequest.
     */
    suspend fun requestTokenWithSecret(login: String, password: String, secret: String) {
        val response = httpClient.post("$baseUrl/api/v1/token") {
            contentType(ContentType.Application.Json)
            setBody(TokenRequest(login, password, secret))
        }
        if (!response.status.isSuccess())
            throw HttpStatusException(response.status.value, "HTTP ${response.status.value}")
    }

    suspend fun requestOtp(phone: String): OtpRequestResponse =
        httpClient.post("$baseUrl/api/v1/otp/request") {
            contentType(ContentType.Application.Json)
            setBody(OtpRequestRequest(phone))
        }.bodyOrThrow()

    suspend fun verifyOtp(phone: String, code: String): OtpVerifyResponse =
        httpClient.post("$baseUrl/api/v1/otp/verify") {
            contentType(ContentType.Application.Json)
            setBody(OtpVerifyRequest(phone, code))
        }.bodyOrThrow()

    suspend fun changePassword(oldPassword: String, newPassword: String) {
        // The body is decoded as a string map only so that it passes through bodyOrThrow's error
        // handling. The result is discarded, and a 2xx body that is not such a map fails decoding.
        httpClient.post("$baseUrl/api/v1/password/change") {
            contentType(ContentType.Application.Json)
            setBody(ChangePasswordRequest(oldPassword, newPassword))
        }.bodyOrThrow<Map<String, String>>()
    }

    suspend fun getVersion(): VersionResponse =
        httpClient.get("$baseUrl/api/v1/version").bodyOrThrow()

    // ─── Promos ───────────────────────────────────────────────────────────────

    suspend fun getPromos(): List<PromoDto> =
        httpClient.get("$baseUrl/api/v1/promos").bodyOrThrow()

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private suspend inline fun <reified T> HttpResponse.bodyOrThrow(): T {
        // The function is inline with a reified T so that body() knows the target type and decodes
        // it through the client's ContentNegotiation.
        if (status.isSuccess()) {
            return body()
        }
        // If the body cannot be read, the text is empty, which in turn gives an empty detail.
        val text = try { bodyAsText() } catch (e: Throwable) { "" }
        val detail = try {
            // Only the "detail" primitive of a top-level JSON object is used. Any other shape, a
            // null detail or a parse error gives "".
            val obj = apiJson.parseToJsonElement(text) as? JsonObject
            (obj?.get("detail") as? JsonPrimitive)?.contentOrNull ?: ""
        } catch (e: Throwable) { "" }
        // For a 404 with body {"detail":"Not found"}, this throws HttpStatusException(404, "Not
        // found", "HTTP 404: Not found").
        throw HttpStatusException(status.value, detail, "HTTP ${status.value}: $detail")
    }
}

// Reads the "detail" of error bodies, with the same settings as the client's JSON.
private val apiJson = Json { ignoreUnknownKeys = true; isLenient = true }
