/*
 * Serializable document entry with type, deadline, status flags and file details; every field has
 * a default, so sparse JSON still decodes.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentItemDto(
    val type: String = "",
    val deadline: String = "",
    val urgent: Boolean = false,
    val received: Boolean = false,
    val file_url: String = "",
    val file_name: String = "",
    val rejected: Boolean = false,
    val rejection_reason: String = "",
)
