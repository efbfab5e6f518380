/*
 * Navigates to main only when a route is given and the current destination is welcome; otherwise
 * it does nothing.
 */
package app.dispatch

import androidx.navigation.NavHostController

fun welcomeRedirect(
    route: String?,
    navController: NavHostController,
) {
    if (route != null &&
        navController.currentBackStackEntry?.destination?.route == "welcome"
    ) {
        navController.navigate("main", NavigateOptions(23))
    }
}
