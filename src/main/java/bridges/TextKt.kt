/*
 * Unpacks raw Java arguments into Compose types and forwards everything to material3 Text. A
 * colour goes through toULong into Color's constructor. Each TextUnit goes through textUnit, which
 * reads the low 32 bits as a Float and the unit from bits 32-39. The overflow Int is matched by
 * hashCode against OVERFLOWS, and an Int that matches none falls back to Clip. The Long defaults
 * are the packed Unspecified values, so an omitted argument reaches Text unspecified and the style
 * decides it.
 */
@file:JvmName("TextKt")

package bridges

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Bridge for Java callers of material3 `Text-Nvy7gAk` (a name Java cannot spell): the same
 * parameters, Color and TextUnit as their raw values, the overflow as its raw Int. The inline-class
 * parameters would mangle the JVM name, hence @JvmName.
 */
@Composable
@JvmName("Text_Nvy7gAk")
fun Text_Nvy7gAk(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    autoSize: TextAutoSize? = null,
    fontSize: Long = RAW_UNSPECIFIED,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = RAW_UNSPECIFIED,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: Long = RAW_UNSPECIFIED,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text = text, modifier = modifier, color = Color(color.toULong()), autoSize = autoSize,
    fontSize = textUnit(fontSize), fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,
    letterSpacing = textUnit(letterSpacing), textDecoration = textDecoration, textAlign = textAlign,
    lineHeight = textUnit(lineHeight), overflow = OVERFLOWS.firstOrNull { it.hashCode() == overflow } ?: TextOverflow.Clip,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
)

/** TextOverflow's values; a value's hashCode is its raw Int. */
private val OVERFLOWS = listOf(
    TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis, TextOverflow.MiddleEllipsis,
)

/** TextUnit.Unspecified as its packed value (unit bits 0, value NaN). */
private const val RAW_UNSPECIFIED = 0x7FC00000L

/** A packed TextUnit back to its value: the unit in bits 32-39 (1 sp, 2 em), the value a Float. */
private fun textUnit(raw: Long): TextUnit {
    // toInt keeps only the low 32 bits, so the unit byte does not disturb the Float.
    val value = Float.fromBits(raw.toInt())
    // The mask keeps only the unit byte. For example, raw 0x1_4180_0000 masks to 0x1_0000_0000 and
    // gives 16f.sp. RAW_UNSPECIFIED, or any unit byte other than 1 or 2, falls through to
    // Unspecified.
    return when (raw and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}
