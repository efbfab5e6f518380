/*
 * Renders the label stored on a MainDestination entry. Only the font weight depends on selection,
 * and the text color is left to the surrounding composition.
 */
package app.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * A tab label; the selected tab's label is semi-bold.
 */
class NavItemLabelContent(
    private val destination: MainDestination,
    private val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = destination.label,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
