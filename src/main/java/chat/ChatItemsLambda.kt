/*
 * Supplies one composable lambda object for two unrelated call sites, chosen by kind. With kind 0
 * it draws the chat message at a given index of a lazy list, and with any other kind it draws the
 * documents screen as a navigation destination. The same three fields take different types in each
 * branch: items is the message list or a DocumentsViewModel, state is a ChatViewModel or an
 * AccountViewModel, and extra is a State holding the bubble width or a NavHostController. Each
 * branch casts them without checks, so a kind that does not match the stored fields throws
 * ClassCastException on the first call.
 */
package chat

import androidx.navigation.NavHostController
import actions.MessageClickAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import app.account.AccountViewModel
import app.navigation.NavGraphLambda
import documents.DocumentsScreen
import documents.DocumentsViewModel
import ru.solbevex.messenger.data.model.MessageDto

class ChatItemsLambda(
    val items: Any,
    val state: ViewModel,
    val extra: Any,
    val kind: Int,
) : @Composable (Any?, Any?) -> Unit {
    @Composable override fun invoke(p1: Any?, p2: Any?) {
        // kind 0: one message row of the chat list; otherwise: the documents destination
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                // p2 arrives as any Number and is narrowed with toInt, so it must be a valid
                // position in items or the list lookup below throws IndexOutOfBoundsException.
                val index = (p2 as Number).toInt()
                val composer = currentComposer
                // flags gets one bit pair per argument: 4 if the composer reports scope as changed
                // since the last composition and 2 if not, then 32 or 16 for the index in the same
                // way.
                var flags = 0
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(value = scope)) 4 else 2
                }
                if ((flags and 48) == 0) {
                    flags = flags or if (composer.changed(value = index)) 32 else 16
                }
                // The row is composed unless the masked flags equal 146 while the composer is
                // skipping; in that case skipToGroupEnd keeps the row's previous output.
                if ((flags and 147) != 146 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            flags,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                        )
                    }
                    val msg = (items as List<*>)[index] as MessageDto
                    composer.startReplaceGroup(-1467845128)
                    // The width is read through State.value during composition, so a new width
                    // recomposes the rows; any Number works, for example an Int 280 becomes 280f.
                    val maxBubbleWidth = ((extra as State<*>).value as Number).toFloat()
                    composer.startReplaceGroup(2030864483)
                    val viewModel = state as ChatViewModel
                    // Non-short-circuit or makes both checks run every time, so each records its
                    // value in the composer; the click action is rebuilt only when the view model
                    // instance or the message differs from the last pass.
                    val invalid = composer.changedInstance(value = viewModel) or composer.changed(value = msg)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means nothing has been stored yet, which is the case on the
                    // first composition of this slot.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MessageClickAction(viewModel, msg)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    MessageBubble(
                        message = msg,
                        maxBubbleWidth = maxBubbleWidth,
                        onFileClick = onClick as () -> Unit,
                    )
                    // Closes the group opened before the width read; groups must close in the
                    // reverse order of opening.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val target = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = currentComposer
                val flags = 0
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1600524028,
                        flags,
                        -1,
                        "ru.solbevex.messenger.ui.navigation.MainScaffold.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScaffold.kt:223)",
                    )
                }
                composer.startReplaceGroup(-351228496)
                val account = state as AccountViewModel
                val dvm = items as DocumentsViewModel
                val navController = extra as NavHostController
                // changedInstance compares by identity, so a new but equal object still counts as
                // changed and rebuilds the callback.
                val invalid = composer.changedInstance(value = account) or
                    composer.changedInstance(value = dvm) or
                    composer.changedInstance(value = navController)
                var container = composer.rememberedValue()
                if (invalid || container === Composer.Empty) {
                    container = NavGraphLambda(account, dvm, navController, 5)
                    composer.updateRememberedValue(container)
                }
                composer.endReplaceGroup()
                // dvm is both the screen's view model and one input of the cached callback, so
                // replacing it refreshes both.
                DocumentsScreen(
                    viewModel = dvm,
                    callback = container as () -> Unit,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
