/*
 * Holds the chat bar's title composable as a static field for Java callers.
 */
package chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The chat bar's title (the tab's label), for ChatComposables.titleLambda. */
object ChatTitle {
    @JvmField
    val instance: @Composable () -> Unit = { Text("Чат") }
}
