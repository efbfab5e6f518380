/*
 * Serializable request body; its snake_case property names are also its JSON keys.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetRequest(val phone: String, val verification_ticket: String, val new_password: String)
