package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the OTP screen's resend button. */
object ButtonContent {
    val resendText: @Composable RowScope.() -> Unit = { Text("Отправить код повторно") }
}
