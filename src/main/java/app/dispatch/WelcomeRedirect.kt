package app.dispatch

import androidx.navigation.NavHostController as J_2
import A4.NavigateOptions

fun welcomeRedirect(
    route: String?,
    navController: J_2,
) {
    // Redirects only when a route is present and the current destination is welcome; otherwise it
    // does nothing.
    if (route != null &&
        navController.currentBackStackEntry?.destination?.route == "welcome"
    ) {
        navController.navigate("main", NavigateOptions(23))
    }
}
