package app.http

import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Runs one three-argument call chosen by kind; each branch casts the arguments to its own types,
 * so a wrong pairing throws ClassCastException.
 */
internal class ButtonContent(
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (kind) {
            // Returns a Boolean; timeouts and TLS failures count as network failures, while any
            // other exception returns false.
            0 -> {
                // Retry only on network-level failures.
                val cause = p3 as Throwable
                cause is ConnectException || cause is UnknownHostException ||
                    cause is NoRouteToHostException || cause is SocketTimeoutException ||
                    cause is SSLException || cause is ConnectTimeoutException
            }
            1 ->
                `ComposableSingletons$ContextMenuUiKt`.a(
                    p1 as ContextMenuColors,
                    p2 as Composer,
                    p3 as Int,
                )
            // Kinds 2 and 3 take the same applier and remember manager but different slot editor
            // types.
            2 -> Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotWriter, p3 as RememberManager)
            3 ->
                androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a(
                    p1 as Applier<*>,
                    p2 as SlotTableEditor,
                    p3 as RememberManager,
                )
            // Kind 4 and any unmatched kind receive the response; kind 5 receives the request
            // builder and the thrown cause.
            4 ->
                HttpRequestRetryConfig.f(
                    p1 as HttpRetryShouldRetryContext,
                    p2 as HttpRequest,
                    p3 as HttpResponse,
                )
            5 ->
                HttpRequestRetryConfig.h(
                    p1 as HttpRetryShouldRetryContext,
                    p2 as HttpRequestBuilder,
                    p3 as Throwable,
                )
            else ->
                HttpRequestRetryConfig.c(
                    p1 as HttpRetryShouldRetryContext,
                    p2 as HttpRequest,
                    p3 as HttpResponse,
                )
        }
}
