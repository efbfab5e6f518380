/*
 * Serializable reply to a sent message; the timestamp falls back to 0.0 when the field is absent.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageResponse(
    val message_id: String,
    val status: String,
    val timestamp: Double = 0.0,
)
