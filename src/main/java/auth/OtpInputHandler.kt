/*
 * Serves as a text-change callback that stores the input in the code state and clears the error.
 * Mode 0 ignores values longer than six characters or containing non-digits, and other modes
 * accept any value.
 */
package auth

import androidx.compose.runtime.MutableState

class OtpInputHandler(
    private val codeState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val mode: Int,
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (mode) {
            // Code input: accept at most six digits.
            0 -> if (value.length <= 6 && value.all { it.isDigit() }) {
                codeState.value = value
                errorState.value = null
            }
            else -> {
                codeState.value = value
                errorState.value = null
            }
        }
    }
}
