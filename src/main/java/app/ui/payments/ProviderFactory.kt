package app.ui.payments

import androidx.compose.runtime.mutableStateOf

/**
 * Merged app callbacks that capture nothing, with an int [kind] (the form the tree names them in).
 * Kind 1: the "О приложении" row's click (app/profile/ProfileHelpContent); it captures no state, so
 * it raises the app-wide [aboutVisible] that the profile screen shows its about dialog by.
 */
class ProviderFactory(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> aboutVisible.value = true
        }
    }

    companion object {
        val aboutVisible = mutableStateOf(false)
    }
}
