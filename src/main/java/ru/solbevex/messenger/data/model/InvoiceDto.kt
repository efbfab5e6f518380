/*
 * Holds one invoice as a serializable record, and every property has a default, so decoding fills
 * in absent keys, for example currency as "RUB".
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceDto(
    val id: Long = 0,
    val number: String = "",
    val title: String = "",
    val date: String = "",
    val deadline: String = "",
    val amount: Int = 0,
    val currency: String = "RUB",
    val status: String = "unpaid",
    val payment_url: String = "",
)
