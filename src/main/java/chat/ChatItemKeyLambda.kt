/*
 * Adapts a per-item key function to the index-based key a lazy list asks for.
 */
package chat

/**
 * Key of the chat list item at an index: the key function applied to that entry of items.
 */
class ChatItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
