/*
 * Packs the name dialog's confirm as a callback over untyped captures. For kind 7, p0 must be the
 * one-argument save function, p2 the text state and p1 the visibility state, or the casts throw
 * ClassCastException. Saving happens before the dialog closes.
 */
package app.profile

import androidx.compose.runtime.MutableState

/**
 * Callbacks with an int [kind]. Kind 7: the name dialog's confirm (app/profile/ProfileFooterButton): hands the typed text to the save action,
 * then closes the dialog.
 */
class NameDialogConfirm(
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> {
                (p0 as (Any?) -> Any?).invoke((p2 as MutableState<String>).value)
                (p1 as MutableState<Boolean>).value = false
            }
        }
    }
}
