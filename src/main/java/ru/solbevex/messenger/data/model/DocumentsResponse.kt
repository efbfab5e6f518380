package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

/**
 * Ответ со списками требуемых и полученных документов и процентом готовности.
 */
@Serializable
data class DocumentsResponse(
    val required: List<DocumentItemDto> = emptyList(),
    val received: List<DocumentItemDto> = emptyList(),
    val progress_pct: Int = 0,
    val is_demo: Boolean = false,
    val case_open: Boolean = false,
    val source_status: String = "ok",
)
