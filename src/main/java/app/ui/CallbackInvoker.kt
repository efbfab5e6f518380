/*
 * Routes a no-argument click to one of two actions by kind, casting target to the type that kind
 * expects. Any other kind returns without effect, and a target of the wrong type throws
 * ClassCastException.
 */
package app.ui

import app.account.AccountViewModel

/**
 * No-argument callbacks sharing one class; kind selects the body and what target holds.
 */
class CallbackInvoker(
    private val target: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Chat's attach button: open the system picker for any file type.
            15 -> (target as chat.ChatCallbacks).launch("*/*")
            // Home's "unavailable" card: reload the account data.
            16 -> (target as AccountViewModel).loadAll()
        }
    }
}
