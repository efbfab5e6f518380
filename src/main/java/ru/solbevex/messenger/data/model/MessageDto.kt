/*
 * Serializable message record; absent file_url, file_name and status fields take their defaults
 * when decoded.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageDto(
    val id: String,
    val sender: String,
    val text: String,
    val timestamp: Double,
    val file_url: String = "",
    val file_name: String = "",
    val status: String = "sent",
)
