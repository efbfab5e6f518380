/*
 * Waits 500 ms, then reports the given ids as read to the server. Only if that call succeeds is
 * each matching local message set to "read". Unknown ids are skipped, and errors are ignored.
 */
package chat

import kotlinx.coroutines.delay

internal class MarkReadAction(
    private val viewModel: ChatViewModel,
    private val messageIds: kotlin.collections.ArrayList<String>,
) {
    suspend operator fun invoke() {
                delay(500)
                try {
                    viewModel.api.markRead(viewModel.chatId, messageIds)
                    messageIds.forEach { id ->
                        val idx = viewModel.messages.indexOfFirst { it.id == id }
                        if (idx >= 0) viewModel.messages[idx] = viewModel.messages[idx].copy(status = "read")
                    }
                } catch (_: Exception) {
                    // Ошибки отметки о прочтении игнорируются.
                }
            }
}
