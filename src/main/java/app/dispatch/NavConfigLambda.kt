/*
 * Serves as a configuration block for both navigation options and Ktor client plugins, with
 * behavior picked by caseId. Navigation cases come in pairs: an even case receives a
 * NavOptionsBuilder and calls popUpTo with a fresh instance of the next odd case, which then
 * receives the PopUpToBuilder and marks the pop inclusive. Cases 8 to 12 configure content
 * negotiation, timeouts, retries and the JSON builder.
 */
package app.dispatch

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.http.RequestModifier
import app.http.RetryPredicate
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Configuration callback chosen by caseId; each case changes its receiver. Each case casts
 * receiver to one type, so a mismatched pairing throws ClassCastException.
 */
class NavConfigLambda(
    val caseId: Int
) : Function1<Any, Unit> {

    override fun invoke(receiver: Any) {
        // A caseId outside 0 to 12 matches no branch, so invoke returns without touching the
        // receiver.
        when (caseId) {
            0 -> {
                val navigate: NavOptionsBuilder = receiver as NavOptionsBuilder
                // Because case 1 makes the pop inclusive, "welcome" itself leaves the back stack
                // along with everything above it.
                navigate.popUpTo("welcome", NavConfigLambda(1))
            }
            1 -> { (receiver as PopUpToBuilder).inclusive = true }
            2 -> {
                val options: NavOptionsBuilder = receiver as NavOptionsBuilder
                options.popUpTo("otp-forgot", NavConfigLambda(3))
            }
            3 -> { (receiver as PopUpToBuilder).inclusive = true }
            4 -> {
                val options: NavOptionsBuilder = receiver as NavOptionsBuilder
                options.popUpTo("main", NavConfigLambda(5))
            }
            5 -> { (receiver as PopUpToBuilder).inclusive = true }
            6 -> {
                val options: NavOptionsBuilder = receiver as NavOptionsBuilder
                // Pops up to destination id 0; case 7 sets inclusive to true.
                options.popUpTo(0, NavConfigLambda(7))
            }
            7 -> { (receiver as PopUpToBuilder).inclusive = true }
            8 -> {
                val install: ContentNegotiationConfig = receiver as ContentNegotiationConfig
                // The nested Json builder uses case 11, so responses with fields the models lack
                // decode instead of failing.
                install.json(Json(builderAction = NavConfigLambda(11)))
            }
            9 -> {
                val timeouts: HttpTimeoutConfig = receiver as HttpTimeoutConfig
                // Request and socket timeouts share 15000 ms, or 15 seconds, while connection
                // setup gets 10000 ms, or 10 seconds.
                val timeout = 15000L
                timeouts.requestTimeoutMillis = timeout
                timeouts.connectTimeoutMillis = 10000L
                timeouts.socketTimeoutMillis = timeout
            }
            10 -> {
                val retry: HttpRequestRetryConfig = receiver as HttpRequestRetryConfig
                // One retry means at most two attempts in total, and only after an exception that
                // RetryPredicate(0) accepts; RequestModifier(2) adjusts the request before that
                // retry.
                retry.maxRetries = 1
                retry.retryOnExceptionIf(block = RetryPredicate(0))
                retry.modifyRequest(RequestModifier(2))
            }
            11 -> { (receiver as JsonBuilder).ignoreUnknownKeys = true }
            12 -> { (receiver as JsonBuilder).ignoreUnknownKeys = true }
        }
    }
}
