/*
 * Keeps remainingSeconds in step with a resend deadline in epoch milliseconds, polling every 200
 * ms until it reaches zero. A new deadline value restarts the loop.
 */
package auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

@Composable
fun ResendCountdown(
    resendDeadline: MutableLongState,
    remainingSeconds: MutableIntState,
) {
    LaunchedEffect(resendDeadline.longValue) {
        while (true) {
            // Integer division truncates, e.g. 2,900 ms left shows 2, and a past deadline clamps
            // to 0.
            val nextValue = ((resendDeadline.longValue - System.currentTimeMillis()) / 1000L).toInt().coerceAtLeast(0)
            remainingSeconds.intValue = nextValue
            if (nextValue == 0) break
            delay(200)
        }
    }
}
