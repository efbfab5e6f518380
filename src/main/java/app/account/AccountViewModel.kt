/*
 * Holds the Compose-observable state for an account screen and fills it from an ApiClient for one
 * case id. The two-argument loadAll stores the case id and client, then the no-argument loadAll
 * starts four independent coroutines in viewModelScope. They fetch the case, payments, invoices
 * and promos in parallel, so results may arrive in any order, and each coroutine writes only its
 * own result and error fields.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ApiClient
import app.http.HttpStatusException
import kotlinx.coroutines.launch
import ru.solbevex.messenger.data.model.CaseResponse
import ru.solbevex.messenger.data.model.InvoiceDto
import ru.solbevex.messenger.data.model.PaymentsResponse
import ru.solbevex.messenger.data.model.PromoDto

class AccountViewModel : ViewModel() {
    /**
     * Default client, replaced whenever the two-argument loadAll runs.
     */
    var repository: ApiClient = ApiClient()
    /**
     * Empty until set, and while it is empty the no-argument loadAll returns without fetching
     * anything.
     */
    var caseId: kotlin.String = ""

    val caseResponse: MutableState<CaseResponse?> = mutableStateOf(null)

    val paymentsResponse: MutableState<PaymentsResponse?> = mutableStateOf(null)

    val accounts: MutableState<List<InvoiceDto>> = mutableStateOf(emptyList<InvoiceDto>())

    val balances: MutableState<List<PromoDto>> = mutableStateOf(emptyList<PromoDto>())

    /**
     * Set true when the invoice request finishes, whether it succeeded or threw, and never set
     * back to false here.
     */
    val failed: MutableState<kotlin.Boolean> = mutableStateOf(false)

    val errorMessage: MutableState<String?> = mutableStateOf(null)

    /**
     * Raised by a 401 from the case, payments or invoice request, and nothing in this class clears
     * it.
     */
    val authExpired: MutableState<kotlin.Boolean> = mutableStateOf(false)

    val caseErrorMessage: MutableState<String?> = mutableStateOf(null)

    val caseUnavailable: MutableState<kotlin.Boolean> = mutableStateOf(false)

    val paymentsError: MutableState<kotlin.Boolean> = mutableStateOf(false)

    /**
     * Binds the signed-in client and its authorised client, then loads everything.
     */
    fun loadAll(caseId: String, repository: ApiClient) {
        this.caseId = caseId
        // Both fields must be assigned before the no-argument overload reads them.
        this.repository = repository
        loadAll()
    }

    fun loadAll(): Unit {
        if (caseId.isEmpty()) return
        viewModelScope.launch {
            try {
                val response = repository.getCase(caseId)
                caseResponse.value = response
                // True only when the server reports source_status "unavailable", so any other
                // value clears a flag left by an earlier load.
                caseUnavailable.value = response.source_status == "unavailable"
                caseErrorMessage.value = null
            } catch (e: kotlin.Exception) {
                if (e is HttpStatusException && e.statusCode == 401) {
                    authExpired.value = true
                }
                // Every failure, a 401 included, marks the case unavailable and keeps the
                // exception message.
                caseUnavailable.value = true
                caseErrorMessage.value = e.message
            }
        }
        viewModelScope.launch {
            try {
                val response = repository.getPayments(caseId)
                paymentsResponse.value = response
                // Reset on each successful response, so it is true only for an "unavailable"
                // source_status or a thrown exception.
                paymentsError.value = response.source_status == "unavailable"
            } catch (e: kotlin.Exception) {
                if (e is HttpStatusException && e.statusCode == 401) {
                    authExpired.value = true
                }
                paymentsError.value = true
            }
        }
        viewModelScope.launch {
            try {
                val fetchedAccounts = repository.getInvoices(caseId)
                accounts.value = fetchedAccounts
                errorMessage.value = null
            } catch (e: kotlin.Exception) {
                // A failed load clears stale invoices. A 401 stores the AUTH_EXPIRED marker, other
                // HTTP failures store a fixed text with the status code appended (500 gives a text
                // ending in "500)"), and any other exception stores a fixed text with no code.
                accounts.value = emptyList<InvoiceDto>()
                if (e is HttpStatusException && e.statusCode == 401) {
                    authExpired.value = true
                    errorMessage.value = "AUTH_EXPIRED"
                } else if (e is app.http.HttpStatusException) {
                    errorMessage.value = "Не удалось загрузить счета (ошибка " + e.statusCode + ")"
                } else {
                    errorMessage.value = "Нет связи. Проверьте интернет."
                }
            } finally {
                // Runs on both the success and the failure path.
                failed.value = true
            }
        }
        viewModelScope.launch {
            try {
                // Promos need no case id, and failures are dropped, leaving balances at their
                // previous value with no error or auth flag touched.
                val fetchedBalances = repository.getPromos()
                balances.value = fetchedBalances
            } catch (ignored: kotlin.Exception) {
            }
        }
    }
}
