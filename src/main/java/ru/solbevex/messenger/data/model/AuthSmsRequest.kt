/*
 * Serializable phone-based request; the ticket and consent fields may be omitted and then take
 * their defaults.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthSmsRequest(
    val phone: String,
    val verification_ticket: String = "",
    val consent_accepted: Boolean = false,
)
