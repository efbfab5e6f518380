@file:JvmName("IconButtonKt")

package bridges

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Bridge for Java callers of material3 `IconButton` that pass a ComposableLambda as content
 * (a Function2 returning Object, which Java does not take where the library wants one returning
 * Unit): the same parameters.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = IconButtonDefaults.standardShape,
    content: @Composable () -> Any?,
) = IconButton(onClick, modifier, enabled, colors, interactionSource, shape) { content() }
