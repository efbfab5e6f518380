/*
 * Calls the picker's callback, cast to take a String, with the fixed type that kind selects.
 */
package callbacks

/**
 * The fixed rows of the document-type picker: kind 1 "Другое" passes that type, kind 2 (plain
 * photo) passes an empty type.
 */
class DocTypeLambda(
    private val onTypeSelected: Function1<*, *>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Any kind other than 1 sends the empty string.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onTypeSelected as (String) -> Unit)(if (kind == 1) "Другое" else "")
    }
}
