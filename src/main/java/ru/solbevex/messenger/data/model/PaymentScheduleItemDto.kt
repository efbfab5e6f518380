/*
 * Holds one payment schedule entry for kotlinx.serialization to encode and decode.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to empty text, zero or "upcoming".
 */
@Serializable
data class PaymentScheduleItemDto(
    val label: String = "",
    val amount: Int = 0,
    val due_date: String = "",
    val paid_date: String = "",
    val status: String = "upcoming",
)
