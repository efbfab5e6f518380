/*
 * Draws the chat screen body inside padding supplied by an enclosing scaffold: an optional error
 * line, a message list that fills the remaining height, and an input bar below it. The error and
 * the input text are read from viewModel state during composition, so a change to either
 * recomposes this content. Each callback handed to a child is built once and cached in the
 * composer, and is rebuilt only when an object it captures changes. This keeps the list content
 * and the input bar from receiving new lambdas on every recomposition.
 */
package chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CallbackInvoker
import chat.ChatCallbacks
import app.ui.ActionInvoker
import theme.AppColors

/**
 * progress is passed into the cached list content; unlike viewModel, it is compared by equality
 * with changed rather than by identity.
 */
class ChatScreenContent(
    val viewModel: ChatViewModel,
    val navigator: ChatCallbacks,
    val listState: LazyListState,
    val progress: State<*>,
) : @Composable (PaddingValues) -> Unit {
    @Composable override fun invoke(p1: PaddingValues): Unit {
        val contentPadding = p1 as PaddingValues
        val composer = currentComposer
        var flags = 0
        if ((flags and 6) == 0) {
            // The padding is compared by equality: 4 marks it changed and 2 unchanged, and the
            // body is skipped only when the masked flags equal 18 while the composer is skipping.
            flags = flags or if (composer.changed(value = contentPadding)) 4 else 2
        }
        if ((flags and 19) == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                995027001,
                flags,
                -1,
                "ru.solbevex.messenger.ui.chat.ChatScreen.<anonymous> (ChatScreen.kt:164)",
            )
        }
        // imePadding adds bottom space for the on-screen keyboard, so the input bar at the end of
        // the column stays above it.
        Column(modifier = Modifier.fillMaxSize().padding(contentPadding).imePadding()) {
            val error = viewModel.errorMessage.value
            // The replace group wraps the conditional Text so the slots of everything after it
            // line up the same way whether or not an error is shown.
            composer.startReplaceGroup(251143660)
            if (error != null) {
                // Network and auth failures get a friendlier message; anything else is shown as is
                val display = if (error.contains(other = "resolve host", ignoreCase = true) ||
                    error.contains(other = "Unable to resolve", ignoreCase = true) ||
                    error.contains(other = "connection", ignoreCase = true) ||
                    error.contains(other = "timeout", ignoreCase = true)
                ) {
                    "Нет связи с сервером. Проверьте интернет."
                } else {
                    // Reached only when none of the network words matched, so an error containing
                    // both "timeout" and "401" shows the no-connection text; the two fixed texts
                    // say there is no connection to the server (check the internet) and that the
                    // session expired (sign in again).
                    if (error.contains(other = "401", ignoreCase = false) ||
                        error.contains(other = "Unauthorized", ignoreCase = true)
                    ) {
                        "Сессия истекла. Войдите заново."
                    } else {
                        // Any other error text, such as a server message, is shown unchanged.
                        error
                    }
                }
                Text(
                    text = display,
                    color = AppColors.error,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
            composer.endReplaceGroup()
            // weight(1f) gives the list all the height left over after the error line and the
            // input bar.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                composer.startReplaceGroup(-1747305743)
                val invalid = composer.changedInstance(value = viewModel) or composer.changed(value = progress)
                var listContent = composer.rememberedValue()
                if (invalid || listContent === Composer.Empty) {
                    listContent = ActionInvoker(23, viewModel, progress)
                    composer.updateRememberedValue(listContent)
                }
                composer.endReplaceGroup()
                // With reverseLayout the list is anchored at the bottom and item 0 is drawn
                // lowest, so the first entries the content emits sit just above the input bar.
                LazyColumn(
                    modifier = Modifier.Companion.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    reverseLayout = true,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = listContent as LazyListScope.() -> Unit,
                )
            }
            // Reading inputText.value here subscribes this content to the input state, so each
            // keystroke that updates it recomposes the bar with the new text.
            val value = viewModel.inputText.value
            composer.startReplaceGroup(251204196)
            val containerInvalid = composer.changedInstance(value = viewModel)
            var container = composer.rememberedValue()
            if (containerInvalid || container === Composer.Empty) {
                container = viewModel.InputTextUpdater()
                composer.updateRememberedValue(container)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(251206141)
            val callbackInvalid = composer.changedInstance(value = viewModel)
            var callback = composer.rememberedValue()
            if (callbackInvalid || callback === Composer.Empty) {
                // The lambda captures only viewModel, so it is rebuilt only when that instance
                // changes; SendMessage runs on each tap of send.
                callback = { viewModel.SendMessage() }
                composer.updateRememberedValue(callback)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(251207934)
            val onBackInvalid = composer.changedInstance(value = navigator)
            var onBack = composer.rememberedValue()
            if (onBackInvalid || onBack === Composer.Empty) {
                // The value cached as onBack is built from navigator and handed to the bar as
                // attachClick.
                onBack = CallbackInvoker(navigator, 15)
                composer.updateRememberedValue(onBack)
            }
            composer.endReplaceGroup()
            InputBarContent(
                text = value,
                onTextChange = container as (String) -> Unit,
                onSendClick = callback as () -> Unit,
                attachClick = onBack as () -> Unit,
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
