/*
 * Fetches messages from 120 seconds before the newest local timestamp and merges them into
 * messages. A message whose id is already known replaces the local copy only when its status
 * differs. Otherwise a client message replaces the first matching "tmp_" placeholder, and any
 * other message is appended.
 */
package chat

internal class SyncMessagesAction(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        try {
            // For example, a newest timestamp of 1000.0 gives since = 880.0. An empty list, or a
            // newest timestamp below 120, gives 0.0.
            val since = maxOf((viewModel.messages.maxByOrNull { it.timestamp }?.timestamp ?: 0.0) - 120.0, 0.0)
            val incoming = viewModel.api.getMessages(viewModel.chatId, since)

            incoming.forEach { msg ->
                val idx = viewModel.messages.indexOfFirst { it.id == msg.id }
                if (idx >= 0) {
                    if (viewModel.messages[idx].status != msg.status) viewModel.messages[idx] = msg
                    return@forEach
                }

                if (msg.sender == "client") {
                    // File messages match placeholders by file name, and text messages match by
                    // text.
                    val tempIdx = viewModel.messages.indexOfFirst { m ->
                        m.id.startsWith("tmp_") &&
                            m.sender == "client" &&
                            if (msg.file_name.isNotEmpty()) m.file_name == msg.file_name else m.text == msg.text
                    }
                    if (tempIdx >= 0) {
                        // The placeholder's local timestamp is kept rather than the server's.
                        viewModel.messages[tempIdx] = msg.copy(timestamp = viewModel.messages[tempIdx].timestamp)
                        return@forEach
                    }
                }

                viewModel.messages.add(msg)
            }
            viewModel.errorMessage.value = null
        } catch (e: Exception) {
            // Messages merged before the exception stay in the list.
            viewModel.errorMessage.value = "Ошибка загрузки: ${e.message}"
        }
    }
}
