/*
 * Applies one timeout to a Ktor HttpTimeoutConfig: kind 0 sets the request and socket timeouts to
 * timeoutMillis, and other kinds leave the config untouched.
 */
package app.http

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * timeoutMillis goes to every kind; kind 0 is the only one.
 */
class TimeoutSetup(
    private val timeoutMillis: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (p1 as HttpTimeoutConfig).apply {
                    this.requestTimeoutMillis = timeoutMillis
                    this.socketTimeoutMillis = timeoutMillis
                    // Connect timeout stays 30000 ms whatever timeoutMillis is.
                    this.connectTimeoutMillis = 30000L
                }
                Unit
            }
            else -> Unit
        }
}
