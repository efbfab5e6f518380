/*
 * Each val is created once, when the object is first used, so passing one as a label or
 * supporting-text slot hands over the same instance on every recomposition. The error texts hold
 * no condition of their own, and whoever passes them decides when they show. The minimum length in
 * the text matches the length check in ChangePasswordDialog.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels and error lines of the profile text fields (PasswordFieldsContent, ProfileEmailField). */
internal object ProfileFieldTexts {
    val emailLabel: @Composable () -> Unit = { Text("Email") }
    val oldPasswordLabel: @Composable () -> Unit = { Text("Текущий пароль") }
    val newPasswordLabel: @Composable () -> Unit = { Text("Новый пароль") }
    val confirmPasswordLabel: @Composable () -> Unit = { Text("Повторите пароль") }

    /** Shown under the new password while it is shorter than AuthViewModel.validatePassword allows. */
    val newPasswordError: @Composable () -> Unit = { Text("Пароль должен быть не короче 6 символов") }

    /** Shown under the repeated password while it differs from the new one. */
    val confirmPasswordError: @Composable () -> Unit = { Text("Пароли не совпадают") }
}
