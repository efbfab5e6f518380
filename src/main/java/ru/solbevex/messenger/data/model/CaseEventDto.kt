/*
 * Serializable event of date, court, type and time strings; any field may be missing from decoded
 * input.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CaseEventDto(
    val date: String = "",
    val court: String = "",
    val type: String = "",
    val time: String = "",
)
