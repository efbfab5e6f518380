package chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The chat bar's title, for ChatComposables.emptyStateLambda (the name its holder uses). The tree
 * has no title text; it shows the tab's label.
 */
object SerialValidator {
    @JvmField
    val instance: @Composable () -> Unit = { Text("Чат") }
}
