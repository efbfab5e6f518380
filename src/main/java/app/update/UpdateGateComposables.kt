/*
 * Holds one reusable RowScope label for the update prompt's button. It is created once, with the
 * object, and shared by every composition.
 */
package app.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button label of the update prompt, read by Java (auth/ActionSlot, its default kind), typed as
 * the button's content parameter.
 */
object UpdateGateComposables {
    @JvmField
    val buttonLabel: @Composable RowScope.() -> Unit = { Text("Позже") }
}
