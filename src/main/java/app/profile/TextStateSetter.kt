/*
 * Adapts a String callback onto state writes chosen by kind: with kind 3 the new text replaces the
 * MutableState's value, and any other kind does nothing.
 */
package app.profile

import androidx.compose.runtime.MutableState

/**
 * Callbacks with an int [kind]. Kind 3: a text field's onValueChange that stores the text (app/profile/ProfileEmailField).
 */
class TextStateSetter(
    private val p0: Any?,
    private val kind: Int,
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: String) {
        when (kind) {
            3 -> (p0 as MutableState<String>).value = value
        }
    }
}
