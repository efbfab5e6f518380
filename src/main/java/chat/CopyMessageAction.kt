/*
 * Builds the copy action for a message bubble, putting the message's text on the clipboard and
 * confirming it with a toast.
 */
package chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import ru.solbevex.messenger.data.model.MessageDto

internal fun Context.CopyMessageAction(m: MessageDto, hasFile: Boolean): () -> Unit = {
    val textToCopy = when {
        // Text wins. For a file message, the URL is used, falling back to the file name. If
        // nothing remains, nothing is copied and no toast shows.
        !m.text.isBlank() -> m.text
        hasFile -> m.file_url.ifEmpty { m.file_name }
        else -> ""
    }
    if (textToCopy.isNotEmpty()) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", textToCopy))
        Toast.makeText(this, "Скопировано", Toast.LENGTH_SHORT).show()
    }
}
