/*
 * Callbacks that write to a MutableState. The picker result becomes a PendingFile read through the
 * content resolver. Three error callbacks clear a Boolean flag and show a message. The
 * FileAttachHandler class picks one of them by kind and casts the state and the argument to match.
 */
package chat

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ui.partnership.showToast

internal fun MutableState<PendingFile?>.FileAttachHandler(context: Context): (Uri?) -> Unit =
    handler@{ uri ->
        if (uri == null) return@handler
        val cr = context.contentResolver
        // This MIME type is used when the resolver does not know the type.
        val mime = cr.getType(uri) ?: "application/octet-stream"
        var name: String? = null
        var size: Long = 0L
        try {
            cr.query(uri, null, null, null, null)?.use { cursor ->
                val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                // Only the first row is read. A missing column or an empty cursor leaves the name
                // as "file" and the size as 0.
                if (cursor.moveToFirst()) {
                    if (nameIdx >= 0) name = cursor.getString(nameIdx)
                    if (sizeIdx >= 0) size = cursor.getLong(sizeIdx)
                }
            }
            value = PendingFile(uri, name ?: "file", size, mime)
        } catch (e: Exception) {
            // Any exception while querying clears the pending file, which triggers the toast
            // below.
            value = null
        }
        if (value == null) {
            Toast.makeText(context, "Не удалось прочитать файл", Toast.LENGTH_SHORT).show()
        }
    }

internal fun MutableState<Boolean>.ErrorToastHandler(context: Context): (String) -> Unit =
    {
        value = false
        Toast.makeText(context, "Ошибка: $it", Toast.LENGTH_SHORT).show()
    }

/**
 * This is the same as ErrorToastHandler but shows the message through showToast.
 */
internal fun MutableState<Boolean>.ErrorMessageHandler(context: Context): (String) -> Unit =
    {
        value = false
        showToast(context, "Ошибка: $it")
    }

internal fun MutableState<Boolean>.SendErrorHandler(context: Context): (String) -> Unit =
    {
        value = false
        showToast(context, "Не удалось отправить: $it")
    }

/**
 * The handlers above as one class for the Java callers; kind follows their order here: 0 the
 * picked file, 1 ErrorToastHandler, 2 ErrorMessageHandler, any other SendErrorHandler.
 */
class FileAttachHandler(
    private val state: MutableState<*>,
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) = when (kind) {
        // Each call builds a new handler lambda. p1 must be a Uri or null for kind 0 and a String
        // otherwise, or the cast throws.
        0 -> (state as MutableState<PendingFile?>).FileAttachHandler(context)(p1 as Uri?)
        1 -> (state as MutableState<Boolean>).ErrorToastHandler(context)(p1 as String)
        2 -> (state as MutableState<Boolean>).ErrorMessageHandler(context)(p1 as String)
        else -> (state as MutableState<Boolean>).SendErrorHandler(context)(p1 as String)
    }
}
