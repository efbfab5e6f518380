package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.runtime.MutableState

/**
 * Merged app callbacks with an int [kind] (the form the tree names them in). Kind 3: a text
 * field's onValueChange that stores the text (app/profile/ProfileEmailField).
 */
class b_2(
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
