/*
 * Holds small pieces shared by the sign-in screens: the phone placeholder, opening the policy
 * link, and the password show/hide button in a direct form and a slot form. Both toggle forms
 * build an ActionSlot for the given state and index and invoke it with the current composer.
 */
package auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

/** Placeholder of the phone fields: the shape of the number. */
@Composable
fun PhonePlaceholder() {
    Text("+7 (___) ___-__-__")
}

// The address of the personal-data policy is not in the project; the link opens nothing until it is set.
private const val POLICY_URL = ""

/** Opens the personal-data policy in the browser. */
fun openPolicy(context: Context) {
    if (POLICY_URL.isEmpty()) return
    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(POLICY_URL)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The password fields' show/hide button (ActionSlot 0: login). */
@Composable
fun PasswordToggleIcon(visible: MutableState<Boolean>) {
    ActionSlot(visible, 0).invoke(currentComposer, 0)
}

/** The password fields' show/hide button as a slot (ActionSlot 1, 2: new password, repeat). */
fun PasswordToggleIcon(visible: MutableState<Boolean>, index: Int): @Composable () -> Unit = {
    ActionSlot(visible, index).invoke(currentComposer, 0)
}
