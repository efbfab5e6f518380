/*
 * Draws a navigation item's icon, choosing the destination's selected or unselected vector from
 * the selected flag and using its label as the content description.
 */
package app.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("KDocMissingDocumentation", "PropertyName")
class BadgedIconContent(
    private val destination: MainDestination,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (selected) destination.selectedIcon else destination.unselectedIcon,
            contentDescription = destination.label
        )
    }
}
