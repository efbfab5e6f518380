/*
 * Serializable payload of a client id with push tokens, either of which may be left at its empty
 * default.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenRequest(
    val client_id: String,
    val fcm_token: String = "",
    val rustore_push_token: String = "",
)
