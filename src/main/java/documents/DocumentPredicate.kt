/*
 * Works as a function object with two modes. With kind 0 it tests whether an UploadedDoc's type
 * equals value; any other kind labels a semantics receiver as an image described by value.
 */
package documents

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import ru.solbevex.messenger.ui.documents.UploadedDoc

class DocumentPredicate(private val value: String, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The cast throws if p1 is not a non-null UploadedDoc.
            0 -> return (p1 as UploadedDoc).type == value
            else -> {
                val s = p1 as SemanticsPropertyReceiver
                s.contentDescription = value
                s.role = Role.Image
                return Unit
            }
        }
    }
}
