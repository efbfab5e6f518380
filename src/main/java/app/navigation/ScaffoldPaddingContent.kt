/*
 * Builds the padded navigation host for a content lambda that receives PaddingValues. The
 * NavHostBuilder is remembered against all eight constructor values, so it is recreated only when
 * one of them changes. The host starts at MainDestination.Home.route.
 */
package app.navigation

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.account.AccountViewModel
import auth.AuthViewModel
import chat.ChatViewModel
import documents.DocumentsViewModel

/**
 * Implements the composable function type that takes PaddingValues, so an instance can be passed
 * wherever such a content lambda is expected.
 */
internal class ScaffoldPaddingContent(
    private val navController: NavHostController,
    private val onBack: () -> Unit,
    private val onNavigate: () -> Unit,
    private val context: Context,
    private val viewModel: AuthViewModel,
    private val host: ChatViewModel,
    private val navigator: DocumentsViewModel,
    private val state: AccountViewModel,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        // Keying remember on every captured value lets recompositions with unchanged inputs reuse
        // one builder instance, while any changed argument produces a new one.
        val navHost = remember(
            navController,
            onBack,
            onNavigate,
            context,
            viewModel,
            host,
            navigator,
            state,
        ) {
            // The constructor fields are passed under other names (onBack as onPrimaryAction,
            // viewModel as appState, host as chatViewModel, navigator as documentsViewModel, state
            // as portalViewModel), so a renamed field must keep this mapping.
            NavHostBuilder(
                navController = navController,
                onPrimaryAction = onBack,
                onSecondaryAction = onNavigate,
                context = context,
                appState = viewModel,
                chatViewModel = host,
                documentsViewModel = navigator,
                portalViewModel = state,
            )
        }
        // MainDestination.Home.route is the first destination shown, and innerPadding applies to the whole
        // host.
        NavHost(
            navController = navController,
            startDestination = MainDestination.Home.route,
            modifier = Modifier.padding(innerPadding),
            builder = navHost,
        )
    }
}
