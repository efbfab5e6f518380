/*
 * Has the three-argument shape of a Ktor retry-on-exception check, with the exception read from
 * the third argument. Kind 0 answers true only for a fixed set of connection, host lookup,
 * routing, timeout and TLS exceptions, and every other kind answers false without reading its
 * arguments.
 */
package app.http

import io.ktor.client.network.sockets.ConnectTimeoutException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Runs one three-argument call chosen by kind; each branch casts the arguments to its own types,
 * so a wrong pairing throws ClassCastException.
 */
internal class RetryPredicate(
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Boolean> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Boolean =
        when (kind) {
            // Returns a Boolean; timeouts and TLS failures count as network failures, while any
            // other exception returns false.
            0 -> {
                // Retry only on network-level failures.
                val cause = p3 as Throwable
                // The is checks also match subclasses. SSLHandshakeException is an SSLException
                // and counts, while an IOException of an unlisted type, such as a dropped stream,
                // gives false.
                cause is ConnectException || cause is UnknownHostException ||
                    cause is NoRouteToHostException || cause is SocketTimeoutException ||
                    cause is SSLException || cause is ConnectTimeoutException
            }
            else -> false
        }
}
