package app.dispatch

import androidx.navigation.NavBackStackEntry as h_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import chat.ChatScreen
import chat.ChatViewModel

/**
 * The returned lambda ignores its h_2 argument and always shows the chat screen for owner.
 */
fun ComposableContent(
    owner: ChatViewModel,
): @Composable AnimatedContentScope.(h_2) -> Unit = {
    ChatScreen(owner)
}
