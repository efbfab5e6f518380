/*
 * Uploads a picked file, then sends it as a message and swaps the placeholder message found by
 * tempId for the server's version. A size check runs first. Any exception, including a failed
 * check, marks the placeholder "failed" and puts the reason in errorMessage. A successful send
 * clears errorMessage.
 */
package chat

internal class SendFileAction(
    private val fileSize: kotlin.jvm.internal.Ref.ObjectRef<Long?>,
    private val viewModel: ChatViewModel,
    private val resolver: android.content.ContentResolver,
    private val uri: android.net.Uri,
    private val fileName: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val mimeType: String,
    private val chatId: String,
    private val pendingMessage: ru.solbevex.messenger.data.model.MessageDto,
    private val tempId: String,
) {
    suspend operator fun invoke() {
                            try {
                                // Validate file
                                if (fileSize.element == 0L || (fileSize.element != null && fileSize.element!! > 40 * 1024 * 1024)) {
                                    throw IllegalStateException("Файл пустой или больше 40 МБ")
                                }
                                val uploaded = viewModel.api.uploadFile(
                                    viewModel.chatId,
                                    resolver,
                                    uri,
                                    fileName.element,
                                    mimeType,
                                    fileSize.element,
                                )
                                val resolvedUrl = uploaded.file_url
                                // If the server returns an empty file name, the local fileName is
                                // used instead.
                                val resolvedName = uploaded.file_name.takeIf { it.isNotEmpty() } ?: fileName.element
                                val sentMessage = viewModel.api.sendMessage(viewModel.chatId, chatId, resolvedUrl, resolvedName)
                                // The placeholder is looked up again after the awaits because
                                // SyncMessagesAction can replace "tmp_" messages in the meantime.
                                // If it is gone, nothing is replaced here.
                                val idx = viewModel.messages.indexOfFirst { it.id == tempId }
                                if (idx >= 0) {
                                    // The copy is built from pendingMessage, not from the list
                                    // entry, and takes the server id, URL, name and status.
                                    viewModel.messages[idx] = pendingMessage.copy(
                                        id = sentMessage.message_id,
                                        file_url = resolvedUrl,
                                        file_name = resolvedName,
                                        status = sentMessage.status,
                                    )
                                }
                                viewModel.errorMessage.value = null
                            } catch (e: Exception) {
                                // If the placeholder is no longer in the list, only the error text
                                // is set.
                                val idx = viewModel.messages.indexOfFirst { it.id == tempId }
                                if (idx >= 0) {
                                    viewModel.messages[idx] = pendingMessage.copy(status = "failed")
                                }
                                viewModel.errorMessage.value = "Не удалось отправить файл: ${e.message}"
                            }
                        }
}
