/*
 * Routes a promo link. An http or https URL goes to an ACTION_VIEW intent started from the given
 * context, any other non-blank string goes to navigateToRoute as a route, and a blank link does
 * nothing.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import app.account.AccountViewModel
import documents.DocumentsViewModel
import navigation.navigateToRoute

/**
 * A promo's call to action: a web link opens in the browser, any other non-blank link names a tab
 * route of the main scaffold (MainDestination.route) and switches to it.
 */
fun openPromoCta(
    context: Context,
    account: AccountViewModel,
    documents: DocumentsViewModel,
    navController: NavHostController,
    url: String,
) {
    if (url.startsWith("http://") || url.startsWith("https://")) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } else if (url.isNotBlank()) {
        navigateToRoute(account, documents, navController, url)
    }
}
