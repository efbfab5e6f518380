/*
 * Checks that the two entries are equal, calls resetPassword with the ticket, and runs onSuccess
 * when resetPassword returns true.
 */
package auth

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Sets the new password with the confirmation [ticket]; both entries must match. On success the
 * client is signed in and [onSuccess] runs.
 */
suspend fun submitNewPassword(
    state: AuthViewModel,
    context: Context,
    ticket: String,
    onSuccess: () -> Unit,
    errorState: MutableState<String?>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
) {
    if (password.value != confirmPassword.value) {
        errorState.value = "Пароли не совпадают"
        // On a mismatch no request is sent. A false result from resetPassword also leaves
        // onSuccess uncalled, and this function sets no error for that case.
        return
    }
    if (state.resetPassword(context, ticket, password.value)) onSuccess()
}
