package app.dispatch

import androidx.activity.ComponentActivity
import androidx.navigation.NavController
import auth.AuthViewModel

/**
 * Submit callback for the code form, run as a suspend call.
 */
class AuthRedirectCoroutine(
    val viewModel: AuthViewModel,
    val activity: ComponentActivity,
    val navigator: NavController
) : suspend (String) -> Unit {
    // Logs in with the entered code; opens the main screen on success, otherwise calls showLogin.
    override suspend fun invoke(code: String) {
        val authenticated: Boolean = viewModel.loginWithSmsCode(activity, code)
        if (authenticated) {
            // Case 0 builds the options for this navigation.
            navigator.navigate("main", NavConfigLambda(0))
        } else {
            navigator.showLogin()
        }
    }
}

/** Back to the phone screen ("auth"), which shows the view model's error. */
private fun NavController.showLogin() {
    popBackStack()
}
