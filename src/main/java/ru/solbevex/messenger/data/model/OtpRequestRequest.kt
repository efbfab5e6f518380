/*
 * Serializable payload that wraps one phone string and nothing else.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequestRequest(val phone: String)
