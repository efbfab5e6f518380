/*
 * Holds the chat screen's state as Compose snapshot state and runs message traffic through
 * ApiClient. refreshMessages starts at most one sync job at a time. sendMessage posts new text,
 * and retryMessage resends a failed message under a temporary id until the server answers.
 * markOperatorMessagesRead reports unread operator messages and marks them "read" locally only
 * after the server call succeeds. Each network action is skipped while chatId is empty, and
 * onCleared cancels the three stored jobs.
 */
package chat

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ApiClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.solbevex.messenger.data.model.MessageDto

class ChatViewModel : ViewModel() {

    var api = ApiClient()
    val messages = mutableStateListOf<MessageDto>()
    val inputText = mutableStateOf("")
    val errorMessage = mutableStateOf<String?>(null)
    val uploads = mutableStateListOf<String>()

    var updateJob: Job? = null
    var retryJob: Job? = null
    var fetchJob: Job? = null

    /**
     * Reads the snapshot list, so it is recomputed when a message is added, removed or replaced.
     */
    val hasUnread = derivedStateOf { 
        messages.any { it.sender == "operator" && it.status != "read" }
    }

    val canSend = derivedStateOf { 
        inputText.value.isNotBlank() && chatId.isNotEmpty() 
    }

    var chatId = ""
    var online = false

    /** True while the chat screen is shown (set and cleared by DisposableEffectHandler). */
    var sendStreak = false

    /** Operator messages not yet read: the Chat tab badge and the mark-read trigger. */
    val unreadCount = derivedStateOf { ChatStateSupplier() }

    /** The list as the chat shows it: newest first, for the reversed LazyColumn. */
    val items = derivedStateOf { SortedMessages().reversed() }

    fun showError(message: String) {
        errorMessage.value = message
    }

    override fun onCleared() {
        updateJob?.cancel()
        retryJob?.cancel()
        fetchJob?.cancel()
    }

    fun refreshMessages() {
        if (chatId.isEmpty()) return
        // A refresh that arrives while a sync is still running is dropped, not queued.
        if (fetchJob?.isActive == true) return
        fetchJob = viewModelScope.launch {
            SyncMessagesAction(this@ChatViewModel)()
        }
    }

    fun markOperatorMessagesRead() {
        if (chatId.isEmpty()) return
        val unread = messages.filter { it.sender == "operator" && it.status != "read" }
        val messageIds = unread.map { it.id }
        if (messageIds.isEmpty()) return
        // Dropping an earlier call loses nothing, because its ids are still unread and are
        // collected again above.
        retryJob?.cancel()
        retryJob = viewModelScope.launch {
            try {
                api.markRead(chatId, messageIds)
                // Statuses change only after the server accepts the call, so on failure the
                // messages stay unread and go out with the next trigger.
                messages.replaceAll { msg ->
                    if (msg.id in messageIds) msg.copy(status = "read") else msg
                }
            } catch (_: Exception) {}
        }
    }

    fun retryMessage(messageId: String) {
        if (chatId.isEmpty()) return
        val idx = messages.indexOfFirst { it.id == messageId && it.status == "failed" }
        if (idx < 0) return
        val msg = messages[idx]
        // Only the text is resent, so a message with a file cannot be retried.
        if (msg.file_name.isNotEmpty() || msg.file_url.isNotEmpty()) {
            errorMessage.value = "Не удалось отправить файл. Прикрепите его заново."
            return
        }
        val text = msg.text
        if (text.isBlank()) return
        val tmpId = "tmp_${System.currentTimeMillis()}"
        messages[idx] = msg.copy(id = tmpId, status = "sending")
        viewModelScope.launch {
            try {
                val result = api.sendMessage(chatId, text, null, null)
                // The index is searched again because the list may change during the network call.
                // For example, a failed message at index 4 that moves to index 5 is still found.
                // If it is gone, the result is discarded.
                val sendingIdx = messages.indexOfFirst { it.id == tmpId }
                if (sendingIdx >= 0) {
                    // The other fields of the original message are kept, and only its id and
                    // status come from the server.
                    messages[sendingIdx] = msg.copy(id = result.message_id, status = result.status)
                }
                errorMessage.value = null
            } catch (e: Exception) {
                val sendingIdx = messages.indexOfFirst { it.id == tmpId }
                if (sendingIdx >= 0) {
                    messages[sendingIdx] = msg.copy(status = "failed")
                }
                errorMessage.value = "Не удалось отправить: ${e.message}"
            }
        }
    }

    /**
     * Adds nothing to messages and reports only through the callbacks; blank text and an empty
     * chatId give the same error.
     */
    fun sendMessage(text: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        if (text.isBlank() || chatId.isEmpty()) {
            onError("Нет соединения с оператором")
            return
        }
        viewModelScope.launch {
            try {
                api.sendMessage(chatId, text, null, null)
                onSuccess()
            } catch (e: Exception) {
                onError(e.message ?: "Ошибка отправки")
            }
        }
    }
}
