package chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import theme.AppColors

/**
 * Cancel label in the accent color. The RowScope receiver makes it callable only inside a Row.
 */
@Composable
fun RowScope.CancelButtonComposable() = Text("Отмена", color = AppColors.accent)

/**
 * The label as a value, for ChatComposables.messageLambda (the picker dialog's cancel button).
 * ComposableLambda checks a wrapped block's arity, and a composable lambda (itself a
 * ComposableLambda) reports 2; so the holder gets a plain 3-argument function that calls it.
 */
object CancelButtonComposable {
    private val body: @Composable RowScope.() -> Unit = { CancelButtonComposable() }

    @JvmField
    val instance: (RowScope, Composer, Int) -> Unit =
        { scope, composer, changed -> (body as ComposableLambda).invoke(scope, composer, changed) }
}
