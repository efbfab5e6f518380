/*
 * Holds the phone normalization that LoginScreen uses for its submit check.
 */
package app.ui

object StringUtils {
    /**
     * Keeps the digits of a typed or pasted phone; a full Russian number (11 digits from 7 or 8)
     * loses its country prefix, and at most 10 digits stay.
     */
    fun normalizePhone(input: String): String {
        val digits = input.filter { it.isDigit() }
        // Example: "8 912 345-67-89" has the digits 89123456789, eleven of them starting with 8,
        // so the result is 9123456789.
        val local = if (digits.length == 11 && (digits[0] == '7' || digits[0] == '8')) digits.drop(1) else digits
        return local.take(10)
    }
}
