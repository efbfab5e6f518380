/*
 * Reloads the data of the tab being opened and then navigates to it with the shared tab options.
 */
package navigation

import androidx.navigation.NavHostController
import app.account.AccountViewModel
import app.navigation.MainDestination
import app.navigation.NavOptionsAction
import documents.DocumentsViewModel

/**
 * Anything that names a destination of the main scaffold's NavHost.
 */
interface NavRoute {
    val route: String
}

/**
 * Switches the main scaffold to route. A tab reloads its data as it opens: Documents its list,
 * Chat nothing (it polls on its own), every other route the account data. The tab options are
 * NavOptionsAction's: pop to the start destination saving state, single top, restore state.
 */
fun navigateToRoute(
    account: AccountViewModel,
    documents: DocumentsViewModel,
    navController: NavHostController,
    route: String,
) {
    // The reload starts before the navigation call.
    when (route) {
        MainDestination.Documents.route -> documents.refresh()
        MainDestination.Chat.route -> Unit
        else -> account.loadAll()
    }
    // NavOptionsAction kind 0 builds the tab options.
    navController.navigate(route, NavOptionsAction(navController, 0))
}
