package ui.home

/**
 * Data class, so two stages with the same id and label are equal.
 */
data class CaseStage(
    val id: String,
    val label: String,
)
