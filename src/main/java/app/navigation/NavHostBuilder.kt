package app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.AccountViewModel as ClientPortalViewModel
import chat.ChatViewModel
import chat.ChatItemsLambda as DocumentsRouteHost
import app.dispatch.ComposableContent as ChatRouteHost
import app.dispatch.ComposableRouteLambda as PaymentsRouteHost
import app.navigation.ScaffoldRouteContent as TabRouteContent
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
    private val portalViewModel: ClientPortalViewModel
) : (NavGraphBuilder) -> Unit {
    override fun invoke(p1: NavGraphBuilder) {
        // Home and Partnership both use TabRouteContent with the last argument 0 and 1
        // respectively. Home passes appState first, while Partnership passes chatViewModel.
        p1.composable(MainDestination.Home.route) { TabRouteContent(appState, portalViewModel, context, documentsViewModel, navController, 0)(this, it) }
        
        // The profile route is registered by a literal string rather than by a MainDestination
        // route.
        p1.composable("main_profile") { ProfileRouteLambda(appState, navController, portalViewModel, documentsViewModel, context, onPrimaryAction, onSecondaryAction)() }
        // Each composable builds a fresh host object whenever its destination composes.
        p1.composable(MainDestination.Documents.route ) { DocumentsRouteHost(documentsViewModel, portalViewModel, navController, 1)(this, it) }
        p1.composable(MainDestination.Payments.route ) { PaymentsRouteHost(chatViewModel, portalViewModel, 5)(this, it) }
        p1.composable(MainDestination.Partnership.route ) { TabRouteContent(chatViewModel, portalViewModel, context, documentsViewModel, navController, 1)(this, it) }
        p1.composable(MainDestination.Chat.route ) { ChatRouteHost(chatViewModel)(this, it) }
    }
}
