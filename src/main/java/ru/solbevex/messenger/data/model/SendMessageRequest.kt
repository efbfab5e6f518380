/*
 * Serializable message payload: text defaults to empty, and file link and name default to null
 * when omitted.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(
    val client_id: String,
    val text: String = "",
    val file_url: String? = null,
    val file_name: String? = null,
)
