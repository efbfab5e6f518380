/*
 * Serializable reply; an absent debug_code decodes as null, and an absent resend_cooldown as 60.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequestResponse(
    val debug_code: String? = null,
    val resend_cooldown: Int = 60,
)
