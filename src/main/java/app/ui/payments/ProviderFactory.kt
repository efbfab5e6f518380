package app.ui.payments

/**
 * Merged app callbacks that capture nothing, with an int [kind] (the form the tree names them in).
 * Kind 1: the "О приложении" row's click (app/profile/ProfileHelpContent). It captures no state, so
 * it opens nothing; the row itself shows the version.
 */
class ProviderFactory(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> Unit
        }
    }
}
