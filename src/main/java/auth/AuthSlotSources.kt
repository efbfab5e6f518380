package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Bodies of the sign-in screens' shared slot lambdas (AuthScreenLambdas, LoginScreenLambdas,
// ScreenSlots, OtpScreenLambdas). Their texts are not in the project: plain labels.

object AuthTitleContent {
    /** Title of the "auth" top bar. */
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Text("Вход") }
}

object AuthPreviewSource {
    /** Placeholder of the "auth" phone field. */
    @JvmField
    val authPreview: @Composable () -> Unit = { PhonePlaceholder() }

    /** Placeholder of the "login" phone field. */
    @JvmField
    val loginSidePreview: @Composable () -> Unit = { PhonePlaceholder() }

    /** Placeholder of the "login" password field. */
    @JvmField
    val loginFooterPreview: @Composable () -> Unit = { Text("Пароль") }
}

object SetNewPasswordLambdas {
    /** Title of the "login" top bar. */
    @JvmField
    val topBarLambda: @Composable () -> Unit = { Text("Вход по паролю") }
}

object LoginHeader {
    /** Title of the "set-password" top bar. */
    @JvmField
    val content: @Composable () -> Unit = { Text("Новый пароль") }
}

object PreviewSource {
    /** Placeholders of the two new-password fields. */
    @JvmField
    val ruleContent: @Composable () -> Unit = { Text("Новый пароль") }

    @JvmField
    val buttonContent: @Composable () -> Unit = { Text("Повторите пароль") }
}

object OtpContentSource {
    /** The OTP screen's resend label. */
    @JvmField
    val contentSlot: @Composable RowScope.() -> Unit = ButtonContent.resendText
}
