package app.dispatch

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import chat.ChatScreen
import chat.ChatViewModel

/**
 * The returned lambda ignores its NavBackStackEntry argument and always shows the chat screen for owner.
 */
fun ComposableContent(
    owner: ChatViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ChatScreen(owner)
}
