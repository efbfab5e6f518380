/*
 * Formats a phone for display and maps cursor offsets between the stored digits and the shown text
 * through a table of digit positions.
 */
package format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the 10 stored digits of a phone as "+7 (XXX) XXX-XX-XX"; the stored text stays digits.
 */
class PhoneVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Characters past the tenth are not shown. An empty text gives an empty display, and every
        // offset maps to 0.
        val digits = text.text.take(10)
        val out = StringBuilder()
        // Position in the shown text of every digit, plus the end.
        val positions = IntArray(digits.length + 1)
        for (i in digits.indices) {
            when (i) {
                0 -> out.append("+7 (")
                3 -> out.append(") ")
                6, 8 -> out.append('-')
            }
            // For example, "9161234567" shows as "+7 (916) 123-45-67", with digits at 4, 5, 6, 9,
            // 10, 11, 13, 14, 16 and 17, and the end at 18.
            positions[i] = out.length
            out.append(digits[i])
        }
        positions[digits.length] = out.length
        val mapping = object : OffsetMapping {
            // Offsets outside the digits are clamped.
            override fun originalToTransformed(offset: Int): Int = positions[offset.coerceIn(0, digits.length)]

            override fun transformedToOriginal(offset: Int): Int {
                // A shown offset maps to the first digit at or after it; for example, offset 8,
                // inside ") ", maps to digit 3.
                val index = positions.indexOfFirst { it >= offset }
                return if (index < 0) digits.length else index
            }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
