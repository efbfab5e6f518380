/*
 * Builds a message naming one invoice and passes it to requestPaymentOnce, together with a fixed
 * subject, the view model, the requested flag and the context.
 */
package app.ui.payments

import android.content.Context
import androidx.compose.runtime.MutableState
import chat.ChatViewModel
import ru.solbevex.messenger.data.model.InvoiceDto

/**
 * The per-invoice request: asks the operator, once (requestPaymentOnce), for a call about an invoice. PaymentsContent sends it for an invoice that has no payment link yet.
 */
fun requestInvoiceCall(chatViewModel: ChatViewModel, requested: MutableState<Boolean>, context: Context, invoice: InvoiceDto) {
    val message = buildString {
        append("Назначьте время, когда можно созвониться по счёту «")
        // The name falls back from title to number to "#id", so a blank title and a blank number
        // still give a non-empty label.
        append(invoice.title.ifBlank { invoice.number.ifBlank { "#${invoice.id}" } })
        append("».")
    }
    requestPaymentOnce(chatViewModel, requested, context, "Согласовать звонок по счёту", message)
}
