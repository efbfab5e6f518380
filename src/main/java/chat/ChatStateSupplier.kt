/*
 * Chat screen logic written as ChatViewModel extensions. It counts unread operator messages,
 * refreshes when the screen resumes, sends messages optimistically and produces the list to
 * display. A sent message is shown at once under a temporary id. When the server answers, that
 * entry is replaced, or it is marked failed on error.
 */
package chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.solbevex.messenger.data.model.MessageDto

/**
 * This counts every operator message whose status is anything other than "read", including
 * messages with no status string set.
 */
internal fun ChatViewModel.ChatStateSupplier(): Int = messages.count {
    it.sender == "operator" && it.status != "read"
}

internal fun ChatViewModel.ResumeRefresh(): Unit {
    // sendStreak is true only while DisposableEffectHandler's effect is active.
    if (chatId.isNotEmpty() && sendStreak) refreshMessages()
    if (unreadCount.value > 0) markOperatorMessagesRead()
}

internal fun ChatViewModel.SendMessage(): Unit {
    val text = inputText.value.trim()
    if (text.isEmpty() || chatId.isEmpty()) return
    inputText.value = ""
    val tempId = "tmp_${System.currentTimeMillis()}"
    val temp =
        MessageDto(tempId, "client", text, System.currentTimeMillis() / 1000.0, status = "sending")
    messages.add(temp)

    viewModelScope.launch {
        try {
            val saved = api.sendMessage(chatId, text, null, null)
            // The entry is found again by its temporary id because the list may have changed while
            // the request was suspended.
            val idx = messages.indexOfFirst { it.id == tempId }
            if (idx >= 0) {
                messages[idx] = temp.copy(id = saved.message_id, status = saved.status)
                refreshMessages()
            }
        } catch (e: Exception) {
            val idx = messages.indexOfFirst { it.id == tempId }
            if (idx >= 0) {
                // On failure the message stays visible, marked "failed".
                messages[idx] = temp.copy(status = "failed")
            }
            showError(e.message ?: "Ошибка отправки")
        }
    }
}

/**
 * distinctBy keeps the first entry for each id, so duplicates left by a refresh are dropped before
 * sorting.
 */
internal fun ChatViewModel.SortedMessages(): List<MessageDto> =
    messages.distinctBy { it.id }.sortedBy { it.timestamp }
