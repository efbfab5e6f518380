/*
 * Holds small navigation callbacks for the sign-in screens and the main screen. Each class keeps a
 * controller and an int kind, and invoke maps the kind to a route only when it is called, so one
 * class can serve many buttons. Option lambdas are passed to navigate as they are, and
 * NavCoroutine encodes its argument so it stays one path segment.
 */
package app.dispatch

import android.net.Uri
import androidx.navigation.NavController

/** Navigation callbacks of the sign-in screens, chosen by kind. */
class NavCallback(
    val navController: NavController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind not listed, unknown values included, pops the back stack. popBackStack's
        // Boolean result is ignored, so the call does nothing when there is nothing to pop.
        when (kind) {
            3 -> navController.navigate("login")
            5 -> navController.navigate("main", NavConfigLambda(0))
            6 -> navController.navigate("otp-forgot")
            7 -> navController.navigate("otp")
            8 -> navController.navigate("auth")
            12 -> navController.navigate("main", NavConfigLambda(6))
            // 2, 4, 9, 10, 11: back
            else -> navController.popBackStack()
        }
    }
}

/** The welcome screen's buttons: 0 the SMS sign-in, 1 the password sign-in. */
class NavigateAction(
    val navController: NavController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navController.navigate("auth")
            else -> navController.navigate("login")
        }
    }
}

/** Callbacks of the main screen's tabs: 13 opens the profile. */
class DispatchCallback(
    val navController: NavController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 13 does nothing.
        when (kind) {
            13 -> navController.navigate("main_profile")
        }
    }
}

/** After the code of the forgotten-password flow: on to the new password, with its ticket. */
class NavCoroutine(
    val navController: NavController,
) : suspend (String) -> Unit {
    override suspend fun invoke(ticket: String) {
        // Uri.encode escapes reserved characters, so the argument fills a single route segment.
        // For example, "a/b" becomes "a%2Fb" and cannot split the path.
        navController.navigate("set-password/${Uri.encode(ticket)}", NavConfigLambda(2))
    }
}
