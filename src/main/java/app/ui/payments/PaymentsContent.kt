/*
 * Builds the payments screen as one scrolling column: a title, a schedule area or a status
 * placeholder, an optional invoice list, and, once a case is open, discount and credit-doctor
 * cards. It holds no state of its own. The loading flags and response are fixed snapshots passed
 * in by the caller. The shared expandedState is both read here to disable the cards and handed
 * with store and context to the click actions.
 */
package app.ui.payments

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chat.ChatViewModel
import ui.partnership.DebtDialogAction
import ru.solbevex.messenger.data.model.PaymentsResponse
import theme.AppColors

class PaymentsContent(private val response: PaymentsResponse?, private val isLoading: Boolean, private val invoices: List<ru.solbevex.messenger.data.model.InvoiceDto>, private val expanded: Boolean, private val label: String?, private val context: Context, private val expandedState: MutableState<Boolean>, private val store: ChatViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                        // verticalScroll is applied before padding, so the 16 dp inset scrolls
                        // together with the content.
                        Column(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                                    Text(
                                        text = "Оплата",
                                        color = AppColors.heading,
                                        fontSize = 28.sp,
                                        fontWeight = FontWeight.Bold
                                    )

                                    // A null response or a null or false flag counts as no open
                                    // case, which picks the second placeholder and hides the card
                                    // row below.
                                    val caseOpen = response?.case_open == true
                                    val schedule = response?.schedule ?: emptyList()

                                    // Branch order matters: loading or an unavailable source wins
                                    // even when a case is open. For example, with response null
                                    // and not loading, caseOpen is false, so the "case not opened"
                                    // text shows. The schedule appears only when all three checks
                                    // pass, and caseOpen being true guarantees response is
                                    // non-null for the else branch.
                                    when {
                                        isLoading || response?.source_status == "unavailable" -> InvoicesPlaceholder("Сервис временно недоступен. График платежей появится после восстановления связи.")
                                        !caseOpen -> InvoicesPlaceholder("Дело ещё не открыто.\nГрафик платежей появится, когда юрист подключит вас к делу.")
                                        schedule.isEmpty() -> InvoicesPlaceholder("График платежей появится, когда юрист оформит рассрочку по договору.")
                                        else -> PaymentScheduleSection(response!!)
                                    }

                                    // An empty invoice list is omitted entirely rather than given
                                    // its own placeholder.
                                    if (invoices.isNotEmpty()) {
                                        // Invoices with a blank payment_url go to
                                        // requestInvoiceCall. Only those with a URL reach
                                        // InvoiceOpener, so its blank-URL toast is not triggered
                                        // from here.
                                        InvoicesSection(
                                            invoices = invoices,
                                            loaded = expanded,
                                            error = label,
                                            hasCase = caseOpen,
                                            onOpenInvoice = { invoice -> if (invoice.payment_url.isBlank()) requestInvoiceCall(store, expandedState, context, invoice) else InvoiceOpener(context)(invoice) },
                                        )
                                    }

            // Скидку и досрочное погашение показываем только после открытия дела.
                                    if (caseOpen) {
                                        // A null discounts list behaves like an empty one and
                                        // selects the full-width layout.
                                        val discounts = response?.discounts ?: emptyList()
                                        if (discounts.isNotEmpty()) {
                                            // An IntrinsicSize.Min height combined with
                                            // fillMaxHeight on both cards makes the two cards
                                            // equally tall, matching the taller one.
                                            Row(
                                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                                verticalAlignment = Alignment.Top,
                                                modifier = Modifier.height(IntrinsicSize.Min),
                                            ) {
                                                // Both cards are disabled while expandedState is
                                                // true. Reading value here recomposes the row
                                                // whenever it changes.
                                                val discountEnabled = !expandedState.value
                                                // remember, keyed on the same three values, keeps
                                                // one DebtDialogAction across recompositions. The
                                                // trailing 1 distinguishes it from the 2 and 3 used
                                                // by the other cards.
                                                EarlyPaymentCard(modifier = Modifier.weight(1f).fillMaxHeight(), discounts = discounts, enabled = discountEnabled, onRequest = remember(expandedState, store, context) { DebtDialogAction(store, expandedState, context, 1) } as () -> Unit)
                                                val earlyPaymentEnabled = !expandedState.value
                                                CreditDoctorCard(onRequest = remember(expandedState, store, context) { DebtDialogAction(store, expandedState, context, 2) } as () -> Unit, enabled = earlyPaymentEnabled, modifier = Modifier.weight(1f).fillMaxHeight())
                                            }
                                        } else {
                                            // With no discounts, the credit-doctor card takes the
                                            // full width.
                                            val earlyPaymentEnabled = !expandedState.value
                                            // This passes 3, unlike the 2 the same card gets in
                                            // the two-card row, so the action value depends on
                                            // whether discounts exist.
                                            val onEarlyPayment = remember(expandedState, store, context) { DebtDialogAction(store, expandedState, context, 3) }
                                            CreditDoctorCard(onRequest = onEarlyPayment as () -> Unit, enabled = earlyPaymentEnabled, modifier = Modifier.fillMaxWidth())
                                            }
                                    }

                                    // Leaves a gap below the last card at the end of the scroll
                                    // content.
                                    Spacer(modifier = Modifier.height(8.dp))
                        }
    }
}
