/*
 * Draws the login form as one scrolling Compose column: phone and password fields bound to the
 * view model's values, an optional error line, the sign-in button, an SMS sign-in button and a
 * registration link. Each click and keyboard handler is a small object held with remember and
 * keyed on the values it captures, so it is rebuilt only when one of them changes. canSubmit and
 * phoneNorm are fixed for the life of an instance. showPassword is a MutableState read on every
 * composition, so toggling it redraws the password field.
 */
package auth

import app.http.MultiActionLambda
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import app.ui.ApkDownloadLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import format.PhoneVisualTransformation
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.PrimaryButton
import androidx.compose.runtime.currentComposer

/**
 * Body of the login screen, laid out inside the scaffold padding.
 */
class LoginScreenContent(
    val state: AuthViewModel,
    val focusManager: FocusManager,
    val phoneTransformation: PhoneVisualTransformation,
    val scope: CoroutineScope,
    val context: Context,
    val onSuccess: () -> Unit,
    val phoneNorm: String,
    val onForgotPassword: () -> Unit,
    val canSubmit: Boolean,
    val onSmsSignIn: () -> Unit,
    val onOpenRegister: () -> Unit,
    val showPassword: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Modifier order matters here. The scaffold padding and the keyboard inset sit outside the
        // scroll, so they stay fixed. The 24/16 dp padding comes after verticalScroll, so it
        // scrolls with the content. imePadding shrinks the viewport by the keyboard height, which
        // keeps the lower fields reachable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            Text(
                "С возвращением 👋",
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "Войдите по номеру телефона и паролю",
                color = AppColors.textSecondary,
                fontSize = 13.sp,
            )
            Spacer(Modifier.height(24.dp))
            Text(
                "Телефон",
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(6.dp))

            // Keyed on focusManager only, so the same action object survives recompositions until
            // a different focus manager is passed in. It runs when the phone keyboard's Next key
            // is pressed.
            val onNext = remember(focusManager) { FocusKeyboardAction(focusManager, 1) }
            // The same handler class serves both text fields and is told apart by its integer: 2
            // here and 3 for the password field below.
            val onPhoneChange = remember(state) { OtpFieldUpdateHandler(state, 2) }
            OutlinedTextField(
                value = state.phone.value,
                onValueChange = onPhoneChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = LoginScreenLambdas.phonePlaceholder as @Composable () -> Unit,
                visualTransformation = phoneTransformation,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onNext = onNext),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )

            Spacer(Modifier.height(16.dp))
            Text(
                "Пароль",
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(6.dp))

            // Recomputed on every composition from showPassword, so flipping that state switches
            // between plain text and masked characters without rebuilding the field's handlers.
            val passwordTransformation: VisualTransformation =
                if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation()
            // Keyed on all five captured values, so a new scope or callback always yields a fresh
            // instance. This object runs on the keyboard's Done key and shares the integer 3 with
            // the password change handler.
            val onDone = remember(focusManager, scope, state, context, onSuccess) {
                MultiActionLambda(focusManager, scope, state, context, onSuccess, 3)
            }
            val onPasswordChange = remember(state) { OtpFieldUpdateHandler(state, 3) }
            OutlinedTextField(
                value = state.password.value,
                onValueChange = onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = LoginScreenLambdas.passwordPlaceholder as @Composable () -> Unit,
                trailingIcon = { PasswordToggleIcon(showPassword) },
                visualTransformation = passwordTransformation,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = onDone),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )

            Spacer(Modifier.height(8.dp))
            // The shared PhoneLengthCheck is told apart by its last argument, and the same argument is
            // used again for the demo button.
            val forgotClick = remember(phoneNorm, state, onForgotPassword) {
                PhoneLengthCheck(phoneNorm, state, onForgotPassword, 0)
            }
            Text(
                "Забыли пароль?",
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(onClick = forgotClick),
                color = AppColors.accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )

            // Read once into a local so the null check and the Text see the same value. When it is
            // null, both the spacer and the message are left out, so no empty gap remains.
            val error = state.error.value
            if (error != null) {
                Spacer(Modifier.height(8.dp))
                Text(
                    error,
                    color = AppColors.error,
                    fontSize = 13.sp,
                )
            }

            Spacer(Modifier.height(24.dp))
            // loading is read on every composition and passed to the button, but it is not a key
            // of loginClick, so showing the spinner does not recreate the click handler.
            val loading: Boolean = state.loading.value
            val loginClick = remember(scope, state, context, onSuccess) {
                ApkDownloadLambda(scope, state, context, onSuccess)
            }
            // enabled comes from the constructor, so the button's enabled state changes only when
            // a new LoginScreenContent is built with a different canSubmit.
            PrimaryButton("Войти", loginClick, enabled = canSubmit, loading = loading)

            Spacer(Modifier.height(24.dp))
            // Both dividers take weight 1f and split the width the label leaves equally. For
            // example, in a 300 dp row with a 30 dp label plus 24 dp of horizontal padding, each
            // divider gets 123 dp.
            Row(verticalAlignment = Alignment.CenterVertically) {
                HorizontalDivider(Modifier.weight(1f), color = AppColors.divider)
                Text(
                    "или",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                )
                HorizontalDivider(Modifier.weight(1f), color = AppColors.divider)
            }

            Spacer(Modifier.height(24.dp))
            val smsClick = remember(phoneNorm, state, onSmsSignIn) {
                // Same phoneNorm and state as the forgot-password check, but it routes to
                // onSmsSignIn. The phoneNorm it receives is the constructor value, fixed when this
                // instance was built, not re-read from state.phone.
                PhoneLengthCheck(phoneNorm, state, onSmsSignIn, 1)
            }
            // The content lambda hands the button's row scope and the current composer straight to
            // smsButtonContent instead of declaring the label inline.
            OutlinedButton(
                onClick = smsClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.accent),
                border = BorderStroke(1.5.dp, AppColors.accent),
                content = { LoginScreenLambdas.smsButtonContent(this, currentComposer, 0) },
            )

            Spacer(Modifier.height(32.dp))
            // Only "Регистрация" gets the accent colour and semibold weight from the span; "Нет
            // аккаунта? " takes the secondary colour passed to Text below.
            val registerText = buildAnnotatedString {
                append("Нет аккаунта? ")
                withStyle(SpanStyle(color = AppColors.accent, fontWeight = FontWeight.SemiBold)) {
                    append("Регистрация")
                }
            }
            // Keyed on onOpenRegister alone. The click area covers the whole line, not just the
            // highlighted word.
            val registerClick = remember(onOpenRegister) { DelegatingAction(1, onOpenRegister) }
            Text(
                registerText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = registerClick),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            // The bottom spacer keeps the link off the edge of the scroll area once the column is
            // scrolled to its end.
            Spacer(Modifier.height(8.dp))
        }
    }
}
