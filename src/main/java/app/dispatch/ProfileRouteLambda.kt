/*
 * Adapts the app's view models to ProfileScreen. Phone, name, password flag and case email are
 * read from state during composition, so the screen recomposes when they change. A local
 * notifications flag mirrors the system setting. Callbacks are remembered against the view model
 * or controller they use, so each instance survives recompositions and is rebuilt only when that
 * dependency changes.
 */
package app.dispatch

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import app.account.AccountViewModel
import app.navigation.FlowCollectLambda
import app.profile.ProfileScreen
import app.ui.ActionInvoker
import auth.AuthViewModel
import documents.DocumentsViewModel

/**
 * The "main_profile" destination (reached from Home's avatar): the signed-in client's phone, name
 * and case email; back returns to the tabs. The name is saved by ActionInvoker 24, the password
 * changed by FlowCollectLambda 0; without a password the row starts [onResetPassword] (the
 * forgotten-password flow); logout is [onLogout].
 */
class ProfileRouteLambda(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
    private val accountViewModel: AccountViewModel,
    private val documentsViewModel: DocumentsViewModel,
    private val context: Context,
    private val onLogout: () -> Unit,
    private val onResetPassword: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The setting is read once on first composition. remember keeps the value across
        // recompositions, and only the resume observer below refreshes it.
        val notificationsEnabled = remember { mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled()) }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Read again on each resume, so the switch follows a change made in the system settings.
        DisposableEffect(lifecycleOwner) {
            // The observer writes into the remembered state, so a resume after leaving the system
            // settings recomposes the switch with the new value.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            // The effect is keyed on the lifecycle owner. If the owner changes, onDispose removes
            // the old observer before a new one is added to the new lifecycle.
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops a lifecycle that outlives this screen from
            // writing into state that has left composition.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // A null name is passed as empty text, and a missing case response gives an empty email,
        // which the header leaves out.
        ProfileScreen(
            phone = authViewModel.savedPhone.value,
            userName = authViewModel.userName.value.orEmpty(),
            email = accountViewModel.caseResponse.value?.email.orEmpty(),
            notificationsEnabled = notificationsEnabled.value,
            passwordSet = authViewModel.hasPassword.value,
            onBack = remember(navController) { { navController.popBackStack(); Unit } },
            onSaveName = remember(authViewModel) { ActionInvoker(24, authViewModel, context) },
            changePassword = remember(authViewModel) { FlowCollectLambda(0, authViewModel) },
            onSetPassword = onResetPassword,
            onLogout = onLogout,
        )
    }
}
