/*
 * Serializable verification result; any missing JSON field decodes to false, an empty ticket, or
 * zero.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OtpVerifyResponse(val verified: Boolean = false, val verification_ticket: String = "", val expires_in: Int = 0)
