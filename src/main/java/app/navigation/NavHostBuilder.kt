/*
 * Registers each main route on a navigation graph and maps it to a screen composable built from
 * the shared view models, context and navigation controller. The class is itself the graph-builder
 * lambda, so invoke runs when the graph is built. Each composable block constructs its content
 * object inside the destination's content lambda, so a new one is made whenever that lambda runs.
 * It then invokes that object with the animated scope and back-stack entry.
 */
package app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.AccountViewModel
import chat.ChatViewModel
import chat.ChatItemsLambda
import app.dispatch.ComposableContent
import app.dispatch.ComposableRouteLambda
import app.dispatch.ProfileRouteLambda
import auth.AuthViewModel
import documents.DocumentsViewModel

@Suppress("PropertyName")
internal class NavHostBuilder(
    private val navController: NavHostController,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val context: Context,
    private val appState: AuthViewModel,
    private val chatViewModel: ChatViewModel,
    private val documentsViewModel: DocumentsViewModel,
    private val portalViewModel: AccountViewModel
) : (NavGraphBuilder) -> Unit {
    /**
     * Routes match by string: main_profile is a literal and must equal whatever route callers
     * navigate to, while the other routes come from MainDestination.
     */
    override fun invoke(p1: NavGraphBuilder) {
        // Home and Partnership both use ScaffoldRouteContent with the last argument 0 and 1
        // respectively. Home passes appState first, while Partnership passes chatViewModel.
        p1.composable(MainDestination.Home.route) { ScaffoldRouteContent(appState, portalViewModel, context, documentsViewModel, navController, 0)(this, it) }
        
        // The profile content is invoked with no scope or entry arguments, unlike the other
        // routes.
        p1.composable("main_profile") { ProfileRouteLambda(appState, navController, portalViewModel, documentsViewModel, context, onPrimaryAction, onSecondaryAction)() }
        p1.composable(MainDestination.Documents.route ) { ChatItemsLambda(documentsViewModel, portalViewModel, navController, 1)(this, it) }
        p1.composable(MainDestination.Payments.route ) { ComposableRouteLambda(chatViewModel, portalViewModel, 5)(this, it) }
        p1.composable(MainDestination.Partnership.route ) { ScaffoldRouteContent(chatViewModel, portalViewModel, context, documentsViewModel, navController, 1)(this, it) }
        p1.composable(MainDestination.Chat.route ) { ComposableContent(chatViewModel)(this, it) }
    }
}
