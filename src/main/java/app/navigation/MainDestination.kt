/*
 * Lists the five tabs. Each entry carries the route string used by the inner graph and by
 * navigateToRoute, a label shown under the icon, and a filled and an outlined icon picked by
 * selection. Moving an entry moves its tab in the bar, and renaming a route breaks any caller that
 * passes the old string.
 */
package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Handshake
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Handshake
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.ui.graphics.vector.ImageVector
import navigation.NavRoute

/**
 * The bottom tabs of the main scaffold, in bar order. Each route names one destination of the
 * inner NavHost; the profile route stays outside the bar.
 */
enum class MainDestination(
    override val route: String,
    val label: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
) : NavRoute {
    /**
     * These route strings are also what openPromoCta passes through for non-web promo links, so a
     * promo link must match one of them exactly.
     */
    Home("home", "Главная", Icons.Filled.Home, Icons.Outlined.Home),
    Documents("documents", "Документы", Icons.Filled.Description, Icons.Outlined.Description),
    Payments("payments", "Платежи", Icons.Filled.Payments, Icons.Outlined.Payments),
    Partnership("partnership", "Партнёрство", Icons.Filled.Handshake, Icons.Outlined.Handshake),
    /**
     * Unselected Chat uses ChatBubbleOutline, the one icon pair whose names differ. NavGraphLambda
     * falls back to this entry for any kind it does not list.
     */
    Chat("chat", "Чат", Icons.Filled.ChatBubble, Icons.Outlined.ChatBubbleOutline),
}
