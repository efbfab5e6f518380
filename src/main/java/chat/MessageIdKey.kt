/*
 * Maps a chat list item to its message id; any other item, or null, makes the cast throw.
 */
package chat

import ru.solbevex.messenger.data.model.MessageDto

/**
 * App key function used by the chat list (kind 17): a message's id. No other kind is used.
 */
class MessageIdKey(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as MessageDto).id
}
