package chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors

/**
 * Cancel label in the accent color. The RowScope receiver makes it callable only inside a Row.
 */
@Composable
fun RowScope.CancelButtonComposable() = Text("Отмена", color = AppColors.accent)

/** The label as a value, for ChatComposables.messageLambda (the picker dialog's cancel button). */
object CancelButtonComposable {
    @JvmField
    val instance: @Composable RowScope.() -> Unit = { CancelButtonComposable() }
}
