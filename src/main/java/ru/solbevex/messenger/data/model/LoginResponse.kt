/*
 * Holds a client id, name and API token; snake_case property names double as the serialized keys.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(val client_id: String, val name: String, val api_token: String)
