package ui.home

/**
 * Data class, so two stages with the same id and label are equal.
 * id is compared with the stage string from the response; label is shown under the dot.
 */
data class CaseStage(
    val id: String,
    val label: String,
)
