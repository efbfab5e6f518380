/*
 * Holds one case-status record for kotlinx.serialization: stage and progress, document counts,
 * next document and event, lawyer contact, deal number and email.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to that default, such as source_status
 * "ok". The snake_case names are the serialized keys.
 */
@Serializable
data class CaseResponse(
    val stage: String = "",
    val progress_pct: Int = 0,
    val stage_label: String = "",
    val docs_collected: Int = 0,
    val docs_total: Int = 0,
    val outstanding: Int = 0,
    val next_doc: String = "",
    val next_event: CaseEventDto? = null,
    val is_demo: Boolean = false,
    val case_open: Boolean = false,
    val lawyer_name: String? = null,
    val lawyer_phone: String? = null,
    val deal_number: String = "",
    val email: String = "",
    val source_status: String = "ok",
)
