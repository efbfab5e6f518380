/*
 * Serializable reply carrying client identity and API token; has_password and is_new decode as
 * false when absent.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthSmsResponse(
    val client_id: String,
    val name: String,
    val api_token: String,
    val has_password: Boolean = false,
    val is_new: Boolean = false,
)
