package ru.solbevex.messenger.ui.documents

import kotlinx.serialization.Serializable

/**
 * A document file the client sent (or the server lists with a file), kept per user in DataStore
 * as JSON. uploadedAt is the upload time in milliseconds; 0 for entries known only from the server.
 */
@Serializable
data class UploadedDoc(
    val type: String,
    val fileName: String,
    val fileUrl: String,
    val uploadedAt: Long,
)
