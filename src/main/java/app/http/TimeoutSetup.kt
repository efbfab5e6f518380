package app.http

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * timeoutMillis goes to every kind; any kind other than 0 or 1 takes the last branch.
 */
class TimeoutSetup(
    private val timeoutMillis: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? =
        when (kind) {
            // Request and socket timeouts follow timeoutMillis, but connect timeout stays fixed at
            // 30 seconds.
            0 -> {
                (p1 as HttpTimeoutConfig).apply {
                    this.requestTimeoutMillis = timeoutMillis
                    this.socketTimeoutMillis = timeoutMillis
                    this.connectTimeoutMillis = 30000L
                }
                Unit
            }
            1 -> AndroidCursorHandle_androidKt.f(timeoutMillis, p1 as CacheDrawScope)
            else -> CoreTextFieldKt.a(timeoutMillis, p1 as SemanticsPropertyReceiver)
        }
}
