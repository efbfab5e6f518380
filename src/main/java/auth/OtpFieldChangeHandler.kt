/*
 * Text-change callback that stores the new text in value, resets secondaryValue to null and clears
 * the view model's error; kind 0 and every other kind run the same three assignments.
 */
package auth

import androidx.compose.runtime.MutableState

class OtpFieldChangeHandler(
    val state: AuthViewModel,
    val value: MutableState<String>,
    val secondaryValue: MutableState<String?>,
    val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                this.value.value = value
                secondaryValue.value = null
                state.error.value = null
            }
            else -> {
                this.value.value = value
                secondaryValue.value = null
                state.error.value = null
            }
        }
    }
}
