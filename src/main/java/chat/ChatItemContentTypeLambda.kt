/*
 * Gives every index the null content type, whatever the items or kind.
 */
package chat

/**
 * Content type of the chat list item at an index; kind 0: every message row has the same (null)
 * type.
 */
class ChatItemContentTypeLambda(
    private val items: List<*>,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
