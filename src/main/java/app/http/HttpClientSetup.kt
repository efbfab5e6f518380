package app.http

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal class HttpClientSetup(private val auth: ApiClient) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        // Non-2xx responses are returned instead of thrown, so callers must check the status
        // themselves.
        config.expectSuccess = false
        config.install(ContentNegotiation) {
            json(
                Json {
                    // Unknown fields are skipped, so fields the server adds don't break decoding.
                    ignoreUnknownKeys = true
                    isLenient = true
                },
            )
        }
        config.install(HttpTimeout) { requestTimeoutMillis = 30000L }
        config.install(HttpRequestRetry) {
            maxRetries = 2
            retryOnServerErrors(maxRetries = 2)
            retryOnException(maxRetries = 2, retryOnTimeout = true)
            // retryIf replaces the server-error rule above, so the predicate keeps it (a GET
            // answered with 503 is one of them).
            retryIf { _, response -> response.status.value in 500..599 }
            exponentialDelay()
        }
        // This block runs for each request, so a token set after setup is still picked up.
        config.defaultRequest {
            // The bearer header is only sent once a token is present.
            if (auth.apiToken.isNotEmpty()) {
                header(HttpHeaders.Authorization, "Bearer ${auth.apiToken}")
            }
        }
    }
}
