package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

@Suppress("PropertyName")
class NavOptionsAction(
    private val navController: NavHostController,
    private val kind: Int
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        // Every kind applies the same options: pop to the start destination and keep tab state
        when (kind) {
            else -> {
                // saveState and restoreState keep each tab's back stack across switches.
                // launchSingleTop stops repeated taps from stacking copies of one destination.
                p1.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                p1.launchSingleTop = true
                p1.restoreState = true
            }
        }
    }
}
