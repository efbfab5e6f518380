/*
 * Restores the saved uploads before starting the server refresh, so the refresh reconciles against
 * the restored list.
 */
package documents

import android.content.Context

class LoadDocumentsCoroutine(
    private val viewModel:   DocumentsViewModel,
    private val appContext:  Context
) {
    suspend operator fun invoke() {
        viewModel.loadUploadedDocs(appContext)
        viewModel.refresh()
    }
}
