/*
 * A single Compose state in the companion carries the About dialog's visibility across the app.
 * The row click writes true, and ProfileScreen's InfoDialog reads the flag and writes false on
 * dismiss or confirm. Kinds other than 1 do nothing.
 */
package app.profile

import androidx.compose.runtime.mutableStateOf

/**
 * Callbacks that capture nothing, with an int [kind].
 * Kind 1: the "О приложении" row's click (app/profile/ProfileHelpContent); it captures no state, so
 * it raises the app-wide [aboutVisible] that the profile screen shows its about dialog by.
 */
class AboutRowAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> aboutVisible.value = true
        }
    }

    companion object {
        val aboutVisible = mutableStateOf(false)
    }
}
