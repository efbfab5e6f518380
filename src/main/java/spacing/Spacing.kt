/*
 * Shared Compose spacing values, so screens use one scale.
 */
package spacing

import androidx.compose.ui.unit.dp

/** Spacing steps of 4 dp: x2 = 8 dp, x4 = 16 dp. */
object Spacing {
    val x2 = 8.dp
    val x4 = 16.dp
}
