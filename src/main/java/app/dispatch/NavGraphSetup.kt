/*
 * Registers the app's routes on a NavGraphBuilder: welcome, auth, login, otp, otp-forgot,
 * set-password with a ticket argument, and main. Each route except welcome hands its rendering to
 * a route lambda built from the controller and the auth view model. Main also receives both state
 * holders, the chat view model and the two texts.
 */
package app.dispatch

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import auth.AuthViewModel
import chat.ChatViewModel
import ui.welcome.welcomeScreen
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class NavGraphSetup(
    val navController: NavHostController,
    val pendingState: MutableState<String?>,
    val sessionState: MutableState<String?>,
    val authState: AuthViewModel,
    val scope: ChatViewModel,
    val titleText: String,
    val subtitleText: String,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(that: NavGraphBuilder) {
        that.composable("welcome") {
            // remember keyed on navController keeps the same NavigateAction across recompositions
            // and builds a new one only when the controller changes.
            val goLogin = remember(navController) { NavigateAction(navController, 0) }
            val startReg = remember(navController) { NavigateAction(navController, 1) }
            welcomeScreen(
                onAuthLogin = goLogin,
                onStartRegister = startReg,
            )
        }
        that.composable("auth") { ComposableRouteLambda(authState, navController, 0)(this, it) }
        that.composable("login") { ComposableRouteLambda(authState, navController, 1)(this, it) }
        // Unlike the other auth routes, otp uses the constructor that takes the controller first
        // and no kind number.
        that.composable("otp") { ComposableRouteLambda(navController, authState)(this, it) }
        that.composable("otp-forgot") { ComposableRouteLambda(authState, navController, 3)(this, it) }
        // The {ticket} segment makes ticket a path argument of this destination.
        that.composable("set-password/{ticket}") { ComposableRouteLambda(authState, navController, 4)(this, it) }
        that.composable("main") {
            MainRouteLambda(
                navController,
                pendingState,
                sessionState,
                authState,
                scope,
                titleText,
                subtitleText,
            )(this, it)
        }
    }
}
