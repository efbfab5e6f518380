package app.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Trailing icon of the current-password field in the change password dialog (auth/ActionSlot 4),
 * like its siblings PasswordVisibilityIcon and RepeatPasswordVisibilityIcon: the crossed-out eye
 * while the password is shown, the open eye otherwise.
 */
class CurrentPasswordVisibilityIcon(private val passwordVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(if (passwordVisible.value) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility, null)
    }
}
