/*
 * Decoded public config in which both fields take their defaults when absent.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PublicConfigResponse(
    val otp_stub_enabled: Boolean = false,
    val otp_stub_code: String = "",
)
