/*
 * Serializable request body pairing a phone number with the one-time code to check.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OtpVerifyRequest(val phone: String, val code: String)
