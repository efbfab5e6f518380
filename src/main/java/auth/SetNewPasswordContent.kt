/*
 * Draws the set-new-password step of the auth flow as a scrollable Compose column: a heading, a
 * new-password field, a confirmation field, an error line and a submit button. All field values,
 * visibility flags and the local error live in MutableState holders owned by the caller, so the
 * screen only reads and writes them. Editing either field clears both the local error and the view
 * model's error. Submitting is wired twice, once to the keyboard's Done action and once to the
 * button, and both receive the same login, callback, error and password holders.
 */
package auth

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.PrimaryButton

/**
 * Holds everything the screen needs as constructor properties and exposes it through
 * ScaffoldContent, so the caller decides where the state lives and how long it survives.
 */
class SetNewPasswordContent(
    val focusManager: FocusManager,
    val viewModel: AuthViewModel,
    val navigator: CoroutineScope,
    val context: Context,
    val login: String,
    val onSuccess: () -> Unit,
    val enabled: Boolean,
    val password: MutableState<String>,
    val passwordVisible: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val confirmPassword: MutableState<String>,
    val confirmPasswordVisible: MutableState<Boolean>,
) : ScaffoldContent {
    /**
     * Recomposes whenever any of the read states changes: the two field values, the two visibility
     * flags, errorMessage, and the view model's error and loading values.
     */
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Modifier order matters here: scaffold padding comes first, imePadding then shrinks the
        // area by the keyboard inset, and verticalScroll lets the fields scroll into view above
        // the keyboard; the final padding sits inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Придумайте новый пароль",
                color = AppColors.TextPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "Минимум 6 символов. Войдёте сразу после смены.",
                color = AppColors.TextSecondary,
                fontSize = 13.sp,
            )

            Spacer(Modifier.height(24.dp))
            Text("Новый пароль", color = AppColors.TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(6.dp))
            // Typing writes straight into the shared holder and resets both error sources, so a
            // stale message disappears on the first keystroke after a failed attempt.
            OutlinedTextField(
                value = password.value,
                onValueChange = { v -> password.value = v; errorMessage.value = null; viewModel.clearError() },
                modifier = Modifier.fillMaxWidth(),
                placeholder = ScreenSlots.newPasswordPlaceholder as @Composable () -> Unit,
                trailingIcon = PasswordToggleIcon(passwordVisible, 1),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )

            Spacer(Modifier.height(16.dp))
            Text("Повторите пароль", color = AppColors.TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(6.dp))
            // Uses the same clearing rule as the first field, so editing either field hides the
            // current message.
            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = { v -> confirmPassword.value = v; errorMessage.value = null; viewModel.clearError() },
                modifier = Modifier.fillMaxWidth(),
                placeholder = ScreenSlots.confirmPasswordPlaceholder as @Composable () -> Unit,
                trailingIcon = PasswordToggleIcon(confirmPasswordVisible, 2),
                visualTransformation = if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = SubmitKeyboardAction(focusManager, navigator, viewModel, context, login, onSuccess, errorMessage, password, confirmPassword)
                ),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )

            // A local validation error takes precedence over the view model's error
            val message = errorMessage.value ?: viewModel.error.value
            // When both sources are null, no spacer or text is emitted, so the button moves up by
            // the missing 8 dp and the message line.
            if (message != null) {
                Spacer(Modifier.height(8.dp))
                Text(message, color = AppColors.Error, fontSize = 13.sp)
            }

            Spacer(Modifier.height(24.dp))
            // Loading only drives the button's spinner state; whether the button can be pressed
            // comes from the constructor's enabled flag, not from this value.
            val t = viewModel.loading.value
            PrimaryButton(
                text = "Сменить пароль и войти",
                onClick = LaunchAction(navigator, viewModel, context, login, onSuccess, errorMessage, password, confirmPassword),
                enabled = enabled,
                loading = t,
            )
        }
    }
}
