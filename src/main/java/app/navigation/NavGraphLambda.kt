/*
 * Wraps a tab switch as a no-argument callback. invoke picks the destination from kind and passes
 * its route, with both view models, to navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.account.AccountViewModel
import documents.DocumentsViewModel
import navigation.navigateToRoute

/**
 * Tab switches handed to the tab screens; kind picks the tab: 0 and 5 Chat (Home's "not opened"
 * card, the documents screen), 1 Payments, 2 Documents, 3 Partnership.
 */
class NavGraphLambda(
    private val account: AccountViewModel,
    private val documents: DocumentsViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every kind other than 1, 2 or 3 lands on Chat. For example, kinds 0, 4 and 5 all open
        // the Chat tab.
        val destination = when (kind) {
            1 -> MainDestination.Payments
            2 -> MainDestination.Documents
            3 -> MainDestination.Partnership
            else -> MainDestination.Chat
        }
        navigateToRoute(account, documents, navController, destination.route)
    }
}
