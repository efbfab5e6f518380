/*
 * Holds a picked file's URI, display name, byte size and MIME type.
 */
package chat

import android.net.Uri

data class PendingFile(val uri: Uri, val name: String, val size: Long, val mime: String)
