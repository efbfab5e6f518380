package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

/** Все поля опциональны. */
@Serializable
data class ProfileUpdateRequest(
    val name: String? = null,
    val phone: String? = null,
    val verification_ticket: String? = null,
)
