/*
 * Creates the root nav controller and copies the auth view model's API token into sessionState,
 * which is handed to the graph built by NavGraphSetup. An effect keyed on the token and the
 * current route lets welcomeRedirect act on a present token, and it sends a session that emptied
 * while on "main" back to "welcome". The graph builder is remembered per controller, so it is not
 * rebuilt on each recomposition, even though the holders it receives change value.
 */
package app.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.dispatch.NavConfigLambda
import app.dispatch.NavGraphSetup
import app.dispatch.welcomeRedirect
import app.update.UpdateGate
import auth.AuthViewModel
import chat.ChatViewModel

/**
 * The root navigation, starting at "welcome", with the snackbar host of the whole app. A restored
 * session skips the welcome screen; a session ended outside the screens (logout on expiry) leads
 * back to it.
 */
@Composable
fun CfsNavHost(
    appViewModel: AuthViewModel,
    messageViewModel: ChatViewModel,
    snackbarHostState: SnackbarHostState,
) {
    val navController = rememberNavController()
    // The API token of the current session, null while signed out.
    val sessionState = remember { mutableStateOf<String?>(null) }
    val token = appViewModel.apiToken.value
    // SideEffect runs after each successful composition, so sessionState trails the token by one
    // composition and stores an empty token as null.
    SideEffect { sessionState.value = token.ifEmpty { null } }
    val currentEntry by navController.currentBackStackEntryAsState()
    // The route is null until the host has set its graph and added the first entry.
    val route = currentEntry?.destination?.route

    // Both keys are needed. A token change and every destination change rerun the redirect check.
    LaunchedEffect(token, route) {
        welcomeRedirect(token.ifEmpty { null }, navController)
        // Only "main" is left this way. Another route stays where it is when the token becomes
        // empty.
        if (token.isEmpty() && route == "main") {
            navController.navigate("welcome", NavConfigLambda(6))
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        // Each screen handles the system bars itself.
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { _ ->
        NavHost(
            navController = navController,
            startDestination = "welcome",
            builder = remember(navController) {
                NavGraphSetup(navController, appViewModel.pending, sessionState, appViewModel, messageViewModel, "", "")
            },
        )
        UpdateGate()
    }
}
