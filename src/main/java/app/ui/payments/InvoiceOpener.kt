/*
 * Opens an invoice's payment URL through an ACTION_VIEW intent, showing a short toast instead when
 * the URL is blank or no activity could be started.
 */
package app.ui.payments

import android.content.Context
import ru.solbevex.messenger.data.model.InvoiceDto

class InvoiceOpener(private val context: Context) : (InvoiceDto) -> Unit {
    override fun invoke(invoice: ru.solbevex.messenger.data.model.InvoiceDto) {
        if (invoice.payment_url.isBlank()) {
            android.widget.Toast.makeText(context, "Ссылка на оплату ещё не выписана", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        // Any throwable from parsing or starting the intent, such as no activity handling the
        // link, ends in the failure toast below.
        val opened = try {
            context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(invoice.payment_url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (_: Throwable) {
            false
        }
        if (!opened) {
            android.widget.Toast.makeText(context, "Не удалось открыть страницу оплаты", android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
