/*
 * Uploads one picked file as a document type. It reads the file's name, size and MIME type from
 * the content resolver, checks the size, uploads it, and posts a chat message pointing to the
 * uploaded file. It then replaces that type's entry in uploadedDocs, saves it and refreshes from
 * the server. Any failure becomes the view model's error text and onResult(false).
 */
package documents

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import ru.solbevex.messenger.ui.documents.UploadedDoc

class UploadFileCoroutine(
    private val context:  Context,
    private val uri:      Uri,
    private val viewModel: DocumentsViewModel,
    private val docType:  String,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val mime     = context.contentResolver.getType(uri) ?: "application/octet-stream"
            var fileName = "document"
            // Name and size come from the first row; size stays null when the query, the row or
            // the size column gives nothing.
            val sizeBytes: Long? = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (cursor.moveToFirst()) {
                    if (nameIdx >= 0) fileName = cursor.getString(nameIdx) ?: "document"
                    if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) cursor.getLong(sizeIdx) else null
                } else null
            }

            val maxSizeBytes = 40L * 1024 * 1024
            // An unknown size passes. Zero bytes, or more than 40 MiB (41,943,040 bytes), throws,
            // and the catch below turns that into the error message.
            if (sizeBytes != null && sizeBytes == 0L || (sizeBytes != null && sizeBytes > maxSizeBytes))
                throw IllegalStateException("Файл пустой или больше 40 МБ")

            val uploadResp  = viewModel.repository.uploadFile(viewModel.userId, context.contentResolver, uri, fileName, mime, sizeBytes)
            val msgText     = "[ДОКУМЕНТ: $docType] $fileName"
            val finalFileName = uploadResp.file_name.ifEmpty { fileName }
            viewModel.repository.sendMessage(viewModel.userId, msgText, uploadResp.file_url, finalFileName)
            val actualFileName = uploadResp.file_name.ifEmpty { fileName }
            // Removing first leaves exactly one entry for this type after the add.
            viewModel.uploadedDocs.removeAll { it.type == docType }
            viewModel.uploadedDocs.add(UploadedDoc(docType, actualFileName, uploadResp.file_url, System.currentTimeMillis()))
            // Saved before onResult, so the stored list already includes this upload.
            viewModel.saveUploadedDocs(context)
            onResult(true)
            viewModel.refresh()
        } catch (e: Exception) {
            viewModel.error.value = e.message ?: "Ошибка загрузки"
            onResult(false)
        } finally {
            viewModel.uploading.value = false
        }
    }
}
