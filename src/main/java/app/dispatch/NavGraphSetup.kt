package app.dispatch

import B0.H_2
import B0.J_2
import a.g
import auth.AuthViewModel
import chat.ChatViewModel
import ui.welcome.welcomeScreen
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class NavGraphSetup(
    val navController: J_2,
    val pendingState: MutableState<String?>,
    val sessionState: MutableState<String?>,
    val authState: AuthViewModel,
    val scope: ChatViewModel,
    val titleText: String,
    val subtitleText: String,
) : (H_2) -> Unit {

    override fun invoke(that: H_2) {
        g(that, "welcome") {
            // Keyed on navController, so the same action survives recomposition and is rebuilt
            // only when the controller changes.
            val goLogin = remember(navController) { NavigateAction(navController, 0) }
            val startReg = remember(navController) { NavigateAction(navController, 1) }
            welcomeScreen(
                onAuthLogin = goLogin,
                onStartRegister = startReg,
            )
        }
        // These route names must match the ones used in navigation calls, such as "otp" and
        // "otp-forgot" in StateAction.
        g(that, "auth", ComposableRouteLambda(authState, navController, 0))
        g(that, "login", ComposableRouteLambda(authState, navController, 1))
        g(that, "otp", ComposableRouteLambda(navController, authState))
        g(that, "otp-forgot", ComposableRouteLambda(authState, navController, 3))
        // The braces mark a path argument, so navigation here needs a concrete ticket value.
        g(that, "set-password/{ticket}", ComposableRouteLambda(authState, navController, 4))
        g(
            that,
            "main",
            MainRouteLambda(
                navController,
                pendingState,
                sessionState,
                authState,
                scope,
                titleText,
                subtitleText,
            ),
        )
    }
}
