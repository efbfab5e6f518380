/*
 * Wraps openPromoCta as a (String) -> Unit callback, binding the context, both view models and the
 * navigation controller up front, so a caller only passes the URL.
 */
package app.navigation

import android.content.Context
import androidx.navigation.NavHostController
import app.account.AccountViewModel
import documents.DocumentsViewModel

@Suppress("PropertyName")
internal class PromoCtaHandler(
    private val context: Context,
    private val portalViewModel: AccountViewModel,
    private val documentsViewModel: DocumentsViewModel,
    private val navController: NavHostController,
    private val kind: Int
) : (String) -> Unit {
    override operator fun invoke(url: String) = openPromoCta(context, portalViewModel, documentsViewModel, navController, url)
}
