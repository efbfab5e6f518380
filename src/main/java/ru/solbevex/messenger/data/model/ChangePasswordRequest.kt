/*
 * Serializable request body holding the current and new passwords for a password change.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    val current_password: String,
    val new_password: String,
)
