/*
 * Draws one tab's icon inside a BadgedBox. The badge slot is always given, but it renders
 * BadgeContentLambda only above zero, so a count of 0 or -1 shows no badge.
 */
package app.navigation

import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable

/**
 * A tab icon; a positive count adds a badge holding it.
 */
class NavItemIconContent(
    private val count: Int,
    private val selected: Boolean,
    private val destination: MainDestination,
) {
    @Composable
    operator fun invoke() {
        BadgedBox(badge = { if (count > 0) BadgeContentLambda(count, 1)() }) {
            BadgedIconContent(destination, selected)()
        }
    }
}
