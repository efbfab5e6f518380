/*
 * Serializable phone-and-password pair that kotlinx.serialization encodes under the keys phone and
 * password.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val phone: String, val password: String)
