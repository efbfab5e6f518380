/*
 * Builds the composable body of the main destination from the root controller, shared state
 * holders and the auth and chat view models. An effect keyed on client id and token binds the chat
 * view model to that session, starts push-token and API-token setup, and then stays in the chat
 * refresh loop. A second effect reacts to the account view model's expiry flag, and a third
 * replays a pending tab route once the tab controller has an entry. The bottom bar and the tab
 * body get the same tab controller and view models, so a tab switch from either side lands in one
 * back stack.
 */
package app.dispatch

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.account.AccountViewModel
import app.http.ApiClient
import app.navigation.ApiTokenSetup
import app.navigation.NavigationBarContent
import app.navigation.ScaffoldPaddingContent
import auth.AuthViewModel
import chat.ChatViewModel
import chat.refreshLoop
import documents.DocumentsViewModel
import navigation.navigateToRoute
import ru.rustore.sdk.universalpush.RuStoreUniversalPushClient

/**
 * The "main" destination (MainScaffold): bottom tabs over an inner NavHost. Once the session
 * (client id, token) is known it reaches the view models; a pending tab route (deep link) is
 * switched to and cleared. titleText and subtitleText have no use here. A function returning the
 * content lambda (as ComposableContent does): a class implementing a @Composable function type
 * gets no Function4 bridge, so NavHost could not call it.
 */
@Suppress("UNUSED_PARAMETER")
fun MainRouteLambda(
    navController: NavHostController,
    pendingState: MutableState<String?>,
    sessionState: MutableState<String?>,
    authViewModel: AuthViewModel,
    chatViewModel: ChatViewModel,
    titleText: String,
    subtitleText: String,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val context = LocalContext.current
    val tabsNavController = rememberNavController()
    val documentsViewModel: DocumentsViewModel = viewModel()
    val accountViewModel: AccountViewModel = viewModel()
    val clientId = authViewModel.clientId.value
    val token = authViewModel.apiToken.value

    LaunchedEffect(clientId, token) {
        // A null or empty client id means there is no session yet, so the effect does nothing
        // until a key changes.
        if (clientId.isNullOrEmpty()) return@LaunchedEffect
        authViewModel.loginMessage = null // a new session: the next expiry's reason shows again
        if (chatViewModel.chatId != clientId) chatViewModel.messages.clear() // another client's chat, or none since logout
        // chatId is compared on the line above before it is overwritten here, so this order is
        // what lets a new client's chat start empty.
        chatViewModel.chatId = clientId
        // A new ApiClient is built from the token of this run, so later chat calls use the current
        // session's token.
        chatViewModel.api = ApiClient(token)
        chatViewModel.online = true
        // Registers this device's push tokens for the client.
        val pushTokens = PushTokenCallback(token, clientId)
        // One PushTokenCallback instance is registered as both the success and the failure
        // listener, so it receives either outcome.
        RuStoreUniversalPushClient.getTokens().addOnSuccessListener(pushTokens).addOnFailureListener(pushTokens)
        // This runs before refreshLoop on purpose. Because the effect stays inside the loop, a
        // change of client id or token cancels the loop and runs this setup again with the new
        // values.
        ApiTokenSetup(clientId, documentsViewModel, context.applicationContext, token, accountViewModel).run()
        // Polls while the main screen shows, so the Chat tab's badge follows new messages.
        chatViewModel.refreshLoop()
    }
    // A 401 on a signed-in call: MainActivity logs out and shows the reason.
    LaunchedEffect(accountViewModel.authExpired.value) { if (accountViewModel.authExpired.value) { authViewModel.loginMessage = "Сессия истекла. Войдите заново."; authViewModel.screen = AuthViewModel.Screen.Login } }
    val currentEntry by tabsNavController.currentBackStackEntryAsState()
    // Waits for the tab host's first entry, so the graph is set before switching.
    val pending = pendingState.value
    LaunchedEffect(pending, currentEntry != null) {
        // The key currentEntry != null flips only when the tab host gets its first entry. The
        // effect therefore reruns for that and for each new pending route, and both must hold
        // before it navigates.
        if (pending != null && currentEntry != null) {
            // The route is consumed before navigating; the rerun caused by this write sees null
            // and does nothing.
            pendingState.value = null
            navigateToRoute(accountViewModel, documentsViewModel, tabsNavController, pending)
        }
    }

    val onLogout = remember(navController) { StateAction(authViewModel, navController, 1) }
    val onResetPassword = remember(navController) { StateAction(authViewModel, navController, 2) }
    Scaffold(
        bottomBar = {
            NavigationBar {
                // NavigationBarContent returns a RowScope content lambda, which is invoked with
                // the NavigationBar's own scope. The destination is null until the tab host has an
                // entry.
                NavigationBarContent(currentEntry?.destination, chatViewModel, accountViewModel, documentsViewModel, tabsNavController)(this)
            }
        },
    ) { innerPadding ->
        ScaffoldPaddingContent(
            tabsNavController, onLogout, onResetPassword, context,
            authViewModel, chatViewModel, documentsViewModel, accountViewModel,
        )(innerPadding)
    }
}
