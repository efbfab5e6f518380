/*
 * Renders one navigation destination per instance, with the screen chosen by dispatchId. payload
 * and captured are untyped, and each case casts them to the types its screen needs, so a
 * dispatchId paired with the wrong objects throws ClassCastException when it runs. Every callback
 * handed to a screen is wrapped in remember, keyed on the objects it captures, so recomposition
 * reuses the same callback instance until a key changes. Navigation callbacks are NavCallback
 * instances told apart by their case numbers, except the code-entry submit handlers, which are
 * AuthRedirectCoroutine or NavCoroutine.
 */
package app.dispatch

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.account.AccountViewModel
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry
import auth.AuthScreen
import auth.CodeScreen
import auth.LoginScreen
import app.ui.payments.PaymentsScreen
import app.ui.tickets.TicketScreen
import auth.AuthViewModel
import chat.ChatViewModel
import ru.solbevex.messenger.data.model.PaymentsResponse
import ru.solbevex.messenger.data.model.InvoiceDto

class ComposableRouteLambda(
    val payload: ViewModel,
    val captured: Any,
    val dispatchId: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Fixes dispatchId at 2, so instances built this way always render the code-entry screen; note
     * the argument order is controller first, view model second, the reverse of the primary
     * constructor.
     */
    constructor(navController: NavController, authViewModel: AuthViewModel) : this(
        authViewModel,
        navController,
        2,
    )

    // Renders the destination selected by dispatchId; callbacks are remembered per their captured values.
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Mapping: 0 auth, 1 login, 2 otp, 3 otp-forgot with a fixed title, 4 set-password.
        // Every other value, negatives included, opens payments.
        if (dispatchId == 0) {
            // Cases 0 to 4 all read captured as a NavController; only the fallback case reads it
            // as an AccountViewModel.
            val navController: NavController = captured as NavController
            val authViewModel: AuthViewModel = payload as AuthViewModel
            AuthScreen(
                viewModel = authViewModel,
                onBack = remember(navController) { NavCallback(navController, 2) },
                onRequestCode = remember(authViewModel, navController) { StateAction(authViewModel, navController, 0) },
                onPasswordSignIn = remember(navController) { NavCallback(navController, 3) }
            )
            return
        }
        if (dispatchId != 1) {
            if (dispatchId == 2) {
                val navController2: NavController = captured as NavController
                // AuthRedirectCoroutine needs a ComponentActivity for the login call, so this cast
                // throws if the controller's context is any other Context.
                val activity: ComponentActivity = navController2.context as ComponentActivity
                val authViewModel2: AuthViewModel = payload as AuthViewModel
                // The phone is read as a plain string at composition time and passed down;
                // CodeScreen gets no handle to the view model itself.
                val phone: String = authViewModel2.phone.value
                val onBack = remember(navController2) { NavCallback(navController2, 9) }
                // Keyed on all three captured objects, so a new AuthRedirectCoroutine is built
                // only when one of them changes.
                val onSubmit = remember(authViewModel2, activity, navController2) {
                    AuthRedirectCoroutine(authViewModel2, activity, navController2)
                }
                CodeScreen(phone, onBack, onSubmit)
                return
            }
            if (dispatchId != 3) {
                if (dispatchId == 4) {
                    val navController4: NavController = captured as NavController
                    val arguments: Bundle? = backStackEntry.arguments
                    // No arguments bundle or no "ticket" key both give an empty string, so
                    // TicketScreen never receives null.
                    val string: String = arguments?.getString("ticket") ?: ""
                    val onBack = remember(navController4) { NavCallback(navController4, 11) }
                    // Both callbacks close over the same controller; NavCallback cases 11 and 12
                    // are what make them behave differently.
                    TicketScreen(payload as AuthViewModel, string, onBack, remember(navController4) { NavCallback(navController4, 12) })
                    return
                }
                // In this fallback, payload must be a ChatViewModel and captured an
                // AccountViewModel, unlike every other case.
                val accountViewModel: AccountViewModel = captured as AccountViewModel
                // Each state holder is read as a snapshot value here and passed as plain data, so
                // PaymentsScreen sees only what was current at this composition.
                val value: PaymentsResponse? = accountViewModel.paymentsResponse.value
                val accounts: List<InvoiceDto> = accountViewModel.accounts.value
                val failed: Boolean = accountViewModel.failed.value
                val errorMessage: String? = accountViewModel.errorMessage.value
                val paymentsError: Boolean = accountViewModel.paymentsError.value
                PaymentsScreen(payload as ChatViewModel, value, accounts, failed, errorMessage, paymentsError)
                return
            }
            val authViewModel3: AuthViewModel = payload as AuthViewModel
            val phone3: String = authViewModel3.phone.value
            val navController3: NavController = captured as NavController
            // Same screen as case 2, but submit goes to NavCoroutine instead of the login
            // coroutine, and the fourth argument overrides the title.
            CodeScreen(
                phone3,
                remember(navController3) { NavCallback(navController3, 10) },
                remember(navController3) { NavCoroutine(navController3) },
                "\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u0430\u0440\u043e\u043b\u044f"
            )
            return
        }
        // dispatchId 1: all five login callbacks share the controller but use separate NavCallback
        // cases (4 to 8).
        val navController1: NavController = captured as NavController
        LoginScreen(
            viewModel = payload as AuthViewModel,
            onBack = remember(navController1) { NavCallback(navController1, 4) },
            onSignedIn = remember(navController1) { NavCallback(navController1, 5) },
            onForgotPassword = remember(navController1) { NavCallback(navController1, 6) },
            onSmsSignIn = remember(navController1) { NavCallback(navController1, 7) },
            onRegister = remember(navController1) { NavCallback(navController1, 8) }
        )
    }
}
