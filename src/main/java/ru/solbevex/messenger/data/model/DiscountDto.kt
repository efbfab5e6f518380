/*
 * Serializable discount record; every field has a default, so JSON with missing keys still
 * decodes.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountDto(
    val months: Int = 0,
    val savings: Int = 0,
    val label: String = ""
)
