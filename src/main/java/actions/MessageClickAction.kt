/*
 * Packs one message and the chat view model into a no-argument tap callback; each call checks that
 * message's status and asks for a retry by its id.
 */
package actions

import chat.ChatViewModel
import ru.solbevex.messenger.data.model.MessageDto

/**
 * Tap on a message bubble: a message whose send failed is sent again; other taps do nothing.
 */
class MessageClickAction(
    private val viewModel: ChatViewModel,
    private val message: MessageDto,
) : () -> Unit {
    override fun invoke() {
        if (message.status == "failed") viewModel.retryMessage(message.id)
    }
}
