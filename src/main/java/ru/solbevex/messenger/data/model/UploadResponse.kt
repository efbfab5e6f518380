/*
 * Serializable upload reply: file_url is required, while file_name and size fall back to empty and
 * zero when absent.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadResponse(
    val file_url: String,
    val file_name: String = "",
    val size: Long = 0,
)
