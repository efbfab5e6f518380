/*
 * Draws a horizontal track line centred vertically in the draw area, with an optional progress
 * line painted over it from the left.
 */
package ui.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DividerDrawer(
    val baseColor: Color,
    val segments: Int,
    val progressColor: Color,
    val progress: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val baseline = scope.size.height / 2f
        // The line runs from the centre of the first segment to the centre of the last. With a
        // width of 300 and 3 segments, segWidth is 100, so the line goes from x=50 to x=250.
        val segWidth = scope.size.width / segments.toFloat()
        val inset = segWidth * 0.5f
        val startX = inset
        val endX = segWidth * (segments.toFloat() - 0.5f)
        scope.drawLine(
            color = baseColor,
            start = Offset(startX, baseline),
            end = Offset(endX, baseline),
            strokeWidth = with(scope) { 2.dp.toPx() },
        )
        // Progress fill from left
        val clamped = progress.coerceIn(0f, 1f)
        // A progress value outside 0–1 is clamped. With the figures above, 0.5 fills from 50 to
        // 150, and 0 draws nothing.
        if (clamped > 0f) {
            scope.drawLine(
                color = progressColor,
                start = Offset(startX, baseline),
                end = Offset(startX + (endX - startX) * clamped, baseline),
                strokeWidth = with(scope) { 2.dp.toPx() },
            )
        }
    }
}
