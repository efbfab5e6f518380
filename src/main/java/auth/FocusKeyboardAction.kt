/*
 * Keyboard action callback for text fields: kind 0 clears focus, and every other kind, including
 * 1, moves focus down to the next field.
 */
package auth

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusKeyboardAction(
    val focusManager: FocusManager,
    val kind: Int,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        when (kind) {
            0 -> focusManager.clearFocus()
            1 -> focusManager.moveFocus(FocusDirection.Down)
            else -> focusManager.moveFocus(FocusDirection.Down)
        }
    }
}
