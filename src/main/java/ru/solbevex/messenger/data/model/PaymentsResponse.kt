/*
 * Holds the payments data decoded with kotlinx.serialization, whose keys are the snake_case
 * property names as written.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults: currency RUB, source_status ok, and zero, false or empty for
 * every other field.
 */
@Serializable
data class PaymentsResponse(
    val next_amount: Int = 0,
    val next_due_date: String = "",
    val currency: String = "RUB",
    val outstanding: Int = 0,
    val discounts: List<DiscountDto> = emptyList(),
    val is_demo: Boolean = false,
    val case_open: Boolean = false,
    val schedule: List<PaymentScheduleItemDto> = emptyList(),
    val paid_total: Int = 0,
    val total: Int = 0,
    val source_status: String = "ok",
)
