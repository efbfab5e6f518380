/*
 * Holds the sign-in screens' fixed titles and placeholders, and the OTP resend label, as static
 * fields, so Java code can pass the same lambda objects to Material components.
 */
package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Bodies of the sign-in screens' shared slot lambdas (AuthScreenLambdas, LoginScreenLambdas,
// ScreenSlots, OtpScreenLambdas).

object AuthTitleContent {
    /** Title of the "auth" top bar. */
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Text("Вход") }
}

/**
 * authPhone and loginPhone are separate fields with identical content; both delegate to
 * PhonePlaceholder.
 */
object FieldPlaceholders {
    /** Placeholder of the "auth" phone field. */
    @JvmField
    val authPhone: @Composable () -> Unit = { PhonePlaceholder() }

    /** Placeholder of the "login" phone field. */
    @JvmField
    val loginPhone: @Composable () -> Unit = { PhonePlaceholder() }

    /** Placeholder of the "login" password field. */
    @JvmField
    val loginPassword: @Composable () -> Unit = { Text("Пароль") }

    /** Placeholders of the two new-password fields. */
    @JvmField
    val newPassword: @Composable () -> Unit = { Text("Новый пароль") }

    @JvmField
    val confirmPassword: @Composable () -> Unit = { Text("Повторите пароль") }
}

object LoginTitleContent {
    /** Title of the "login" top bar. */
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Text("Вход по паролю") }
}

object SetPasswordTitleContent {
    /** Title of the "set-password" top bar. */
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Text("Новый пароль") }
}

/**
 * This aliases ButtonContent.resendText instead of building a new lambda, so both names hold one
 * object; the field is read when this object is initialized.
 */
object OtpContentSource {
    /** The OTP screen's resend label. */
    @JvmField
    val contentSlot: @Composable RowScope.() -> Unit = ButtonContent.resendText
}
