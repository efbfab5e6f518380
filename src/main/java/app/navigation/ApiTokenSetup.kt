package app.navigation

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.http.ApiClient
import documents.DocumentsViewModel
import documents.LoadDocumentsCoroutine
import kotlinx.coroutines.launch

@Suppress("PrivatePropertyName")
internal class ApiTokenSetup(
    private val userId: String?,
    private val viewModel: DocumentsViewModel,
    private val context: Context,
    private val apiToken: String,
    private val accountViewModel: AccountViewModel
) {
    /**
     * Set up API tokens for both ViewModels
     */
    suspend fun run() {
        // Set up DocumentsViewModel for authenticated API calls

        userId?.let { caseId ->
            if (caseId.isNotEmpty()) {
                // A null or empty userId skips all setup and leaves both ViewModels untouched.
                viewModel.userId = caseId
                // The user id and repository are set before the load is launched, so the launched
                // block sees them.
                viewModel.repository = ApiClient(apiToken)
                viewModel.viewModelScope.launch {
                    LoadDocumentsCoroutine(viewModel, context)()
                }

                // Set up AccountViewModel for API calls with token
                accountViewModel.loadAll(caseId, ApiClient(apiToken))


            }
        }
    }
}
