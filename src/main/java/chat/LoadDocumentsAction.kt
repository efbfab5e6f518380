/*
 * Fetches the chat's documents and replaces uploads with the distinct, trimmed, non-empty types
 * from the required and received lists. A failed fetch leaves uploads untouched.
 */
package chat

internal class LoadDocumentsAction(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        try {
            val docs = viewModel.api.getDocuments(viewModel.chatId)
            viewModel.uploads.clear()
            viewModel.uploads.addAll(
                (docs.required + docs.received)
                    .map { it.type.trim() }
                    .filter { it.isNotEmpty() }
                    .distinct()
            )
        } catch (_: Exception) {
            // Ошибки загрузки списка документов игнорируются.
        }
    }
}
