/*
 * Renders one destination's body, chosen by kind. With 0 it draws HomeScreen from the auth view
 * model's user name and the account view model's case response, balances and caseUnavailable flag.
 * Any other kind draws partnershipScreen with the same balances. Callbacks are remembered per key
 * set and handed to the screens. The PromoCtaHandler is built with kind 0 or 1 to match the
 * branch.
 */
package app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.AccountViewModel
import app.dispatch.DispatchCallback
import app.ui.CallbackInvoker
import auth.AuthViewModel
import chat.ChatViewModel
import documents.DocumentsViewModel
import ui.home.HomeScreen
import ui.partnership.partnershipScreen

/**
 * Implements the composable destination-content function type; neither the AnimatedContentScope
 * nor the NavBackStackEntry is read, so the output depends only on constructor values and the
 * state read here.
 */
internal class ScaffoldRouteContent(
    private val model: ViewModel,
    private val state: AccountViewModel,
    private val context: Context,
    private val navigator: DocumentsViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // The model must be an AuthViewModel in this branch or the cast throws
                // ClassCastException; a null user name becomes an empty string, so the title is
                // never null.
                val account = (model as AuthViewModel).userName.value.orEmpty()
                val caseResponse = state.caseResponse.value
                val balances = state.balances.value
                // Keyed on the four values it captures, so one handler survives recompositions;
                // onPromoCta passes it only each promo's cta_link.
                val promo = remember(state, context, navigator, navController) {
                    PromoCtaHandler(
                        portalViewModel = state,
                        context = context,
                        documentsViewModel = navigator,
                        navController = navController,
                        kind = 0,
                    )
                }
                // These four NavGraphLambda instances share the same three captures, and the
                // trailing index 0 to 3 is all that tells them apart. Each is bound to a different
                // HomeScreen callback, so swapping two indexes swaps which callback gets which
                // instance.
                val debtTypeId = remember(state, navigator, navController) { NavGraphLambda(state, navigator, navController, 0) }
                val courtNumberRaw = remember(state, navigator, navController) { NavGraphLambda(state, navigator, navController, 1) }
                val courtFallback = remember(state, navigator, navController) { NavGraphLambda(state, navigator, navController, 2) }
                val creditorName = remember(state, navigator, navController) { NavGraphLambda(state, navigator, navController, 3) }
                // DispatchCallback with index 13 captures only navController and is what
                // HomeScreen receives as onOpenCase.
                val onOpenPlannedPayments = remember(navController) { DispatchCallback(navController, 13) }
                // CallbackInvoker with index 16 captures only the account view model and serves as
                // the retry action.
                val onRefresh = remember(state) { CallbackInvoker(state, 16) }
                HomeScreen(
                    title = account,
                    response = caseResponse,
                    promos = balances,
                    onPromoCta = { promo(it.cta_link) },
                    onOpenChat = debtTypeId,
                    onOpenPay = courtNumberRaw,
                    onOpenDocuments = courtFallback,
                    onOpenPartnership = creditorName,
                    onOpenCase = onOpenPlannedPayments,
                    onRetry = onRefresh,
                    sessionExpired = state.caseUnavailable.value,
                )
            }

            else -> {
                // This branch uses the same balances but builds its own remembered PromoCtaHandler
                // with kind 1. That instance is separate from the kind 0 handler because it sits
                // in a different branch of the composition.
                val balances = state.balances.value
                val promo = remember(state, context, navigator, navController) {
                    PromoCtaHandler(
                        portalViewModel = state,
                        context = context,
                        documentsViewModel = navigator,
                        navController = navController,
                        kind = 1,
                    )
                }
                // Here the model is cast to ChatViewModel, so every kind other than 0 requires
                // that type.
                partnershipScreen(model as ChatViewModel, balances, promo)
            }
        }
    }
}
