/*
 * Ties sendStreak to a DisposableEffect's lifetime: set on entry, cleared on dispose, refreshing
 * on entry if connected. Also supplies the input text setter.
 */
package chat

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import network.ConnectivityChecker

internal fun ChatViewModel.DisposableEffectHandler(scope: DisposableEffectScope): DisposableEffectResult {
    sendStreak = true
    if (ConnectivityChecker.isConnected && sendStreak) refreshMessages()
    return scope.onDispose { sendStreak = false }
}

internal fun ChatViewModel.InputTextUpdater(): (String) -> Unit = { inputText.value = it }
