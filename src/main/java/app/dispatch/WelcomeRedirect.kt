package app.dispatch

import B0.J_2
import A4.NavigateOptions

fun welcomeRedirect(
    route: String?,
    navController: J_2,
) {
    // Redirects only when a route is present and the current destination is welcome; otherwise it
    // does nothing.
    if (route != null &&
        (navController.g.k() as B0.h_2?)?.b?.g == "welcome"
    ) {
        navController.l("main", NavigateOptions(23))
    }
}
