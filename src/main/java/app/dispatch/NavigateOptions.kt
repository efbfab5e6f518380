/*
 * Supplies the builder block for NavController.navigate. Only kind 23 adds a popUpTo, and every
 * other kind leaves the options at their defaults.
 */
package app.dispatch

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options chosen by kind: 23 (the saved-session redirect to "main") drops "welcome"
 * from the back stack.
 */
class NavigateOptions(val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind) {
            23 -> options.popUpTo("welcome") { inclusive = true }
        }
    }
}
