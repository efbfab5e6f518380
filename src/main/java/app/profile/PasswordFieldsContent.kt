/*
 * Renders the change-password form as one column: three masked text fields for the old, new and
 * confirmation passwords, a length hint and a shared error line. The enclosing code owns every
 * MutableState and both validation flags and passes them in. The form reads them while composing
 * and hands the text and visibility states to OtpInputHandler and ActionSlot objects for input and
 * the trailing icon. All three fields give their handler the same errorText state, and the last
 * Text shows it whenever it is non-null. Setting isBusy to true disables every field at once.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import auth.ActionSlot
import auth.OtpInputHandler

/**
 * The two Boolean flags are vals fixed for the life of an instance, so a change in validation
 * needs a new PasswordFieldsContent. Changes to the MutableState fields appear on the next
 * recomposition, because content reads them each time it runs.
 */
internal class PasswordFieldsContent(
    private val newPasswordValid: Boolean,
    private val confirmPasswordValid: Boolean,
    private val oldPassword: MutableState<String>,
    private val isBusy: MutableState<Boolean>,
    private val oldPasswordVisible: MutableState<Boolean>,
    private val errorText: MutableState<String?>,
    private val newPassword: MutableState<String>,
    private val newPasswordVisible: MutableState<Boolean>,
    private val confirmPassword: MutableState<String>,
    private val confirmPasswordVisible: MutableState<Boolean>,
) {

    private val content: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // When oldPasswordVisible is false the text is masked by PasswordVisualTransformation,
            // and the same state goes to ActionSlot for the icon. This field sets no isError or
            // supportingText, so only the errorText line below can report on it.
            OutlinedTextField(
                value = oldPassword.value,
                onValueChange = remember {
                    // remember without keys builds this handler on first composition and keeps it
                    // at this position, so it is not rebuilt if a later instance brings other
                    // state objects. Each field's handler gets its own text state but the same
                    // errorText.
                    OtpInputHandler(oldPassword, errorText, 1)
                },
                modifier = Modifier.fillMaxWidth(),
                label = ProfileFieldTexts.oldPasswordLabel,
                singleLine = true,
                visualTransformation = if (oldPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = ActionSlot(oldPasswordVisible, 4) as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    capitalization = KeyboardCapitalization.None,
                ),
                shape = RoundedCornerShape(12.dp),
                enabled = !isBusy.value,
            )

            // This field and the confirm field turn red, with their ProfileFieldTexts error text below,
            // exactly when their flag is true.
            OutlinedTextField(
                value = newPassword.value,
                onValueChange = remember {
                    OtpInputHandler(newPassword, errorText, 2)
                },
                modifier = Modifier.fillMaxWidth(),
                label = ProfileFieldTexts.newPasswordLabel,
                singleLine = true,
                visualTransformation = if (newPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = ActionSlot(newPasswordVisible, 5) as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    capitalization = KeyboardCapitalization.None,
                ),
                shape = RoundedCornerShape(12.dp),
                enabled = !isBusy.value,
                isError = newPasswordValid,
                supportingText = if (newPasswordValid) ProfileFieldTexts.newPasswordError else null,
            )

            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = remember {
                    OtpInputHandler(confirmPassword, errorText, 3)
                },
                modifier = Modifier.fillMaxWidth(),
                label = ProfileFieldTexts.confirmPasswordLabel,
                singleLine = true,
                visualTransformation = if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = ActionSlot(confirmPasswordVisible, 6) as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    capitalization = KeyboardCapitalization.None,
                ),
                shape = RoundedCornerShape(12.dp),
                enabled = !isBusy.value,
                isError = confirmPasswordValid,
                supportingText = if (confirmPasswordValid) ProfileFieldTexts.confirmPasswordError else null,
            )

            // This hint shows only while newPasswordValid is false, and the new field's supporting
            // text shows only while it is true, so the form shows one of the two, never both.
            if (!newPasswordValid) {
                Text(
                    text = "Минимум 6 символов",
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                )
            }

            // The message uses a fixed Color value rather than an AppColors entry, at 13sp, one
            // size above the hint.
            if (errorText.value != null) {
                Text(
                    text = errorText.value!!,
                    color = Color(0xFFD32F2F),
                    fontSize = 13.sp,
                )
            }
        }
    }

    // Runs the composable body with the composer handed in by the caller
    @Composable
    operator fun invoke() {
        // The lambda is created once per instance, and calling it here composes it inside the
        // caller's composable scope, so its remember calls belong to the caller's composition.
        content()
    }
}
