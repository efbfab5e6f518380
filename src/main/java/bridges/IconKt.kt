@file:JvmName("IconKt")

package bridges

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Bridge for Java callers of material3 `Icon-ww6aTOc` (a name Java cannot spell): the same
 * parameters, the tint as Color's raw value.
 */
@Composable
fun Icon_ww6aTOc(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Long = LocalContentColor.current.value.toLong(),
) = Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
