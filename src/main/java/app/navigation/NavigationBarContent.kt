/*
 * Renders one navigation bar item per MainDestination entry, in enum order, inside the given row
 * scope. An item is selected when its route appears in the current destination's hierarchy, so a
 * nested screen still highlights its parent tab. A null current destination leaves every item
 * unselected. Clicks on Home, Documents, Payments and Partnership go through navigateToRoute with
 * the account and documents view models, and any other tab navigates directly with pop-to-start
 * options.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.account.AccountViewModel
import chat.ChatViewModel
import theme.AppColors
import documents.DocumentsViewModel
import navigation.navigateToRoute

@Suppress("KDocMissingDocumentation", "PropertyName")
class NavigationBarContent(
    private val currentEntry: NavDestination?,
    private val chatCounter: ChatViewModel,
    private val portalViewModel: AccountViewModel,
    private val documentsViewModel: DocumentsViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The hierarchy is walked from the current destination up through its parent graphs, and
        // the == true comparison turns the null case into false.
        MainDestination.entries.forEach { destination ->
            val selected = currentEntry?.hierarchy?.any { dest ->
                dest.route == destination.route
            } == true
            // Only the chat tab carries a badge count
            val badgeCount = when (destination) {
                MainDestination.Chat -> chatCounter.unreadCount.value
                else -> 0
            }
            val colors = NavigationBarItemDefaults.colors(
                selectedIconColor = AppColors.Selected,
                selectedTextColor = AppColors.Selected,
                indicatorColor = AppColors.Indicator,
                unselectedIconColor = AppColors.Unselected,
                unselectedTextColor = AppColors.Unselected
            )
            // The icon receives badgeCount, which is 0 for every tab except Chat.
            scope.NavigationBarItem(
                selected = selected,
                onClick = {
                    when (destination) {
                        MainDestination.Home, MainDestination.Documents, MainDestination.Payments,
                        MainDestination.Partnership ->
                            navigateToRoute(portalViewModel, documentsViewModel, navController, destination.route)

                        else -> navController.navigate(destination.route) {
                            // Popping to the start destination with saveState, then setting
                            // launchSingleTop and restoreState, keeps one copy of each tab on the
                            // stack and brings back its saved state when the tab is reselected.
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                icon = {
                    NavItemIconContent(badgeCount, selected, destination)()
                },
                label = {
                    NavItemLabelContent(destination, selected)()
                },
                colors = colors
            )
        }
    }
}
