/*
 * Pairs a list of message ids with one shared status string, serialized under the keys message_ids
 * and status.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MarkReadRequest(val message_ids: List<String>, val status: String)
