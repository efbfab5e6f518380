/*
 * Renders the payments screen from data passed in: a summary card with a progress bar, a list of
 * schedule rows, invoice cards and two offer cards. Every action button ends in
 * requestPaymentOnce, which sends a fixed chat message through ChatViewModel. One saveable
 * boolean, created in PaymentsScreen and passed down, is shared by all of these buttons, so one
 * pending or successful request blocks the rest. Nothing here loads data: loading, error and
 * case-open state arrive as parameters, and the section composables turn them into placeholders.
 * All blocks use formatAmount and formatDate for their text.
 */
package app.ui.payments

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chat.ChatViewModel
import theme.AppColors
import spacing.Spacing
import ui.partnership.showToast
import ru.solbevex.messenger.data.model.DiscountDto
import ru.solbevex.messenger.data.model.InvoiceDto
import ru.solbevex.messenger.data.model.PaymentScheduleItemDto
import ru.solbevex.messenger.data.model.PaymentsResponse

/**
 * Month names in the form that follows a day number. formatDate indexes this list with the month
 * number minus one, so "03" maps to index 2.
 */
private val monthNames = listOf(
    "января", "февраля", "марта", "апреля", "мая", "июня",
    "июля", "августа", "сентября", "октября", "ноября", "декабря",
)

/**
 * Экран «Платежи». Собран из блоков
 * (`PaymentScheduleSection` / `EarlyPaymentCard` / `CreditDoctorCard` / `InvoicesSection`).
 */
@Composable
fun PaymentsScreen(
    chatViewModel: ChatViewModel,
    response: PaymentsResponse?,
    invoices: List<InvoiceDto>,
    invoicesLoaded: Boolean,
    invoicesError: String?,
    hasCase: Boolean,
) {
    // Captured once here so the request callbacks, which run outside composition, can still show
    // toasts.
    val context = LocalContext.current
    // The shared request lock. rememberSaveable keeps it through recomposition and saved-state
    // restore, and every button's onRequest passes this same MutableState to requestPaymentOnce.
    val requested = rememberSaveable { mutableStateOf(false) }

    // The body is PaymentsContent (the compiled content of this Surface); hasCase carries the route's
    // "payments unavailable" flag, which PaymentsContent shows as the unavailable placeholder.
    Surface(modifier = Modifier.fillMaxSize(), color = AppColors.screenBackground, content = { PaymentsContent(response, hasCase, invoices, invoicesLoaded, invoicesError, context, requested, chatViewModel)() })
}

/** The earlier body of PaymentsScreen, which PaymentsContent replaces; nothing composes it. */
@Composable
private fun PaymentsScreenBody(chatViewModel: ChatViewModel, response: PaymentsResponse?, invoices: List<InvoiceDto>, invoicesLoaded: Boolean, invoicesError: String?, hasCase: Boolean, context: Context, requested: MutableState<Boolean>) {
    // Same block order as the screen: schedule, invoices, then the two offer cards. Each block is
    // shown only when its own condition holds.
    Surface(modifier = Modifier.fillMaxSize(), color = AppColors.screenBackground) {
        // The whole column scrolls as one unit. Spacing.x2 separates the blocks, and the bottom
        // padding keeps the last card clear of the screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.x2),
        ) {
            // Сводка и график — только когда ответ есть.
            if (response != null) {
                PaymentScheduleSection(response)
            }
            // Composed even when response is null. InvoicesSection uses hasCase, loaded and error
            // to show its own placeholder when there are no invoices to list.
            InvoicesSection(
                invoices = invoices,
                loaded = invoicesLoaded,
                error = invoicesError,
                hasCase = hasCase,
                onOpenInvoice = { invoice ->
                    val message = buildString {
                        // Builds the chat text from the invoice's best available name, wrapped in
                        // « » quotes.
                        append("Назначьте время, когда можно созвониться по счёту «")
                        // Falls back from title to number to "#id". For example, a blank title and
                        // blank number with id 42 give "#42". Unlike InvoiceCard, this text has no
                        // "Счёт " prefix.
                        append(invoice.title.ifBlank { invoice.number.ifBlank { "#${invoice.id}" } })
                        append("».")
                    }
                    requestPaymentOnce(
                        chatViewModel = chatViewModel,
                        requested = requested,
                        context = context,
                        chatTitle = "Согласовать звонок по счёту",
                        message = message,
                    )
                },
            )
            // Both offer cards depend on the response, so neither appears while it is null.
            if (response != null) {
                val pd = response
                // The early-payment card needs an open case and at least one discount. An empty
                // discount list would leave the card with no rows, so it is hidden.
                val showEarly = pd.enabled && pd.discounts.isNotEmpty()
                if (showEarly) {
                    // enabled is the inverse of the shared lock. While any request is in flight,
                    // or after one has succeeded, the button is greyed out and its label changes.
                    EarlyPaymentCard(
                        modifier = Modifier.padding(horizontal = Spacing.x4),
                        discounts = pd.discounts,
                        enabled = !requested.value,
                        onRequest = {
                            requestPaymentOnce(
                                chatViewModel = chatViewModel,
                                requested = requested,
                                context = context,
                                chatTitle = "Досрочное погашение",
                                message = "Хочу узнать расчёт скидки за досрочное погашение и согласовать план.",
                            )
                        },
                    )
                }
                val cd = response
                // Unlike the early-payment card, this card depends only on case_open.
                val showDoctor = cd.enabled
                if (showDoctor) {
                    // Uses the same lock and the same enabled rule as the early-payment card
                    // above.
                    CreditDoctorCard(
                        modifier = Modifier.padding(horizontal = Spacing.x4),
                        enabled = !requested.value,
                        onRequest = {
                            requestPaymentOnce(
                                chatViewModel = chatViewModel,
                                requested = requested,
                                context = context,
                                chatTitle = "Кредитный доктор",
                                message = "Хочу пройти бесплатную диагностику кредита и понять, какие инструменты доступны.",
                            )
                        },
                    )
                }
            }
        }
    }
}

/** Both cards are offered once the case is open (the response has no flags of their own). */
private val PaymentsResponse.enabled: Boolean get() = case_open

/**
 * Отправляет заявку в чат один раз: флаг `requested` ставится до отправки и
 * блокирует повторные нажатия; при ошибке он сбрасывается и показывается Toast.
 */
fun requestPaymentOnce(
    chatViewModel: ChatViewModel,
    requested: MutableState<Boolean>,
    context: android.content.Context,
    chatTitle: String,
    message: String,
) {
    // A second tap, or a tap on another card that shares this flag, ends here without sending
    // anything.
    if (requested.value) return
    // Set before sendMessage so the flag is already true for any tap that arrives while the send
    // is pending.
    requested.value = true
    // On success the flag stays true, so every button that shares it stays disabled for the life
    // of the saved state. On error the flag is cleared so the user can retry, and a long toast
    // explains the failure.
    chatViewModel.sendMessage(
        text = message,
        onSuccess = { showToast(context, "Запрос отправлен оператору") },
        onError = {
            requested.value = false
            Toast.makeText(context, "Не удалось передать заявку. Проверьте соединение.", Toast.LENGTH_LONG).show()
        },
    )
}

// ─── Сводка и граф платежей ─────────────────────────────────

@Composable
internal fun PaymentScheduleSection(response: PaymentsResponse) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            text = "ГРАФИК ПЛАТЕЖЕЙ",
            color = AppColors.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.6.sp,
        )
        // The summary takes only totals and the next payment. The per-item list is drawn
        // separately below it.
        ScheduleSummaryCard(
            paidTotal = response.paid_total,
            total = response.total,
            currency = response.currency,
            nextAmount = response.next_amount,
            nextDueDate = response.next_due_date,
        )
        // A single white rounded card that holds every schedule row. With an empty schedule it
        // draws nothing inside.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
        ) {
            // Draws a divider before each row except the first, so n rows get n-1 lines.
            response.schedule.forEachIndexed { index, item ->
                if (index > 0) {
                    // The 56 dp start padding equals row padding 16 + dot 28 + spacer 12, so each
                    // divider starts under the text column and not under the dots.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 56.dp)
                            .height(1.dp)
                            .background(AppColors.border),
                    )
                }
                // Each row is formatted with the response's currency, not a per-item one.
                ScheduleRow(item, response.currency)
            }
        }
    }
}

/**
 * The summary card shows paid versus total, a progress bar and an optional next-payment block.
 * Amounts are whole numbers, passed straight to formatAmount.
 */
@Composable
private fun ScheduleSummaryCard(
    paidTotal: Int,
    total: Int,
    currency: String,
    nextAmount: Int,
    nextDueDate: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text("Оплачено", color = AppColors.textSecondary, fontSize = 12.sp)
        Spacer(Modifier.height(4.dp))
        Text(
            text = "${formatAmount(paidTotal, currency)} из ${formatAmount(total, currency)}",
            color = AppColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(12.dp))
        // The total > 0 check avoids dividing by zero. coerceIn caps overpayment at a full bar.
        // Example: paidTotal 30000 and total 120000 give 0.25, so the inner bar fills a quarter of
        // the track.
        val progress = if (total > 0) (paidTotal.toFloat() / total.toFloat()).coerceIn(0f, 1f) else 0f
        // The outer box is the 8 dp track. The inner box below is drawn at the progress fraction
        // of its width, with the same corner radius.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(AppColors.progressTrack),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.accent),
            )
        }
        // The next-payment block is skipped when nextAmount is zero or negative. The date line
        // inside it also needs a non-blank date.
        if (nextAmount > 0) {
            Spacer(Modifier.height(14.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.cardBackground)
                    .padding(14.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Text("Следующий платёж", color = AppColors.textSecondary, fontSize = 12.sp)
                Spacer(Modifier.height(2.dp))
                Text(
                    text = formatAmount(nextAmount, currency),
                    color = AppColors.secondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // formatDate returns non-ISO strings unchanged, so any non-blank value is shown
                // after "до".
                if (nextDueDate.isNotBlank()) {
                    Text(
                        text = "до ${formatDate(nextDueDate)}",
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}

/**
 * One schedule line: a status dot, a label with a subtitle, and the amount on the right. Only the
 * exact strings "paid", "overdue" and "due" are recognised. Any other status gets neutral grey
 * styling.
 */
@Composable
private fun ScheduleRow(item: PaymentScheduleItemDto, currency: String) {
    val paid = item.status == "paid"
    val overdue = item.status == "overdue"
    val upcoming = item.status == "due"
    // Exactly one branch wins, in this order. Because the status is compared for equality, at most
    // one of the three flags can be true.
    val tint = when {
        paid -> Color(0xFF1B5E20)
        overdue -> Color(0xFFD32F2F)
        upcoming -> AppColors.secondary
        else -> AppColors.textSecondary
    }
    // The first matching case wins. An overdue item with a blank due date falls to the empty
    // string, which hides the subtitle. An unrecognised status that has a due date still gets "до
    // …".
    val subtitle = when {
        paid && item.paid_date.isNotBlank() -> "оплачено ${formatDate(item.paid_date)}"
        paid -> "оплачено"
        overdue && item.due_date.isNotBlank() -> "просрочен ${formatDate(item.due_date)}"
        item.due_date.isNotBlank() -> "до ${formatDate(item.due_date)}"
        else -> ""
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ScheduleStatusDot(paid = paid, overdue = overdue, upcoming = upcoming)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(item.label, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            if (subtitle.isNotBlank()) {
                // Only overdue rows colour the subtitle with the status tint. Paid and due rows
                // keep it grey.
                Text(subtitle, color = if (overdue) tint else AppColors.textSecondary, fontSize = 12.sp)
            }
        }
        // Paid amounts are greyed out, while every other status uses the tint chosen above.
        Text(
            text = formatAmount(item.amount, currency),
            color = if (paid) AppColors.textSecondary else tint,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * A 28 dp circle whose look follows the same status order as ScheduleRow: green with a check mark,
 * solid red, accent fill, or an outline ring for anything else.
 */
@Composable
private fun ScheduleStatusDot(paid: Boolean, overdue: Boolean, upcoming: Boolean) {
    when {
        // Only the paid state has an icon inside the circle. contentDescription is null, so screen
        // readers skip it.
        paid -> Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(Color(0xFF1B5E20)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.White)
        }
        overdue -> Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(Color(0xFFD32F2F)),
        )
        upcoming -> Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(AppColors.accent),
        )
        else -> Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .border(width = 2.dp, color = AppColors.border, shape = CircleShape),
        )
    }
}

// ─── Инвойсы ─────────────────────────────────────────────────

@Composable
internal fun InvoicesSection(
    invoices: List<InvoiceDto>,
    loaded: Boolean,
    error: String?,
    hasCase: Boolean,
    onOpenInvoice: (InvoiceDto) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            text = "СЧЕТА К ОПЛАТЕ",
            color = AppColors.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.6.sp,
        )
        // The checks run in order: no case, then still loading, then error, then empty, then the
        // list. The not-loaded spinner therefore shows even when an error is also set.
        when {
            !hasCase -> InvoicesPlaceholder("Дело ещё не открыто.\nСчета появятся, когда юрист подключит вас к делу.")
            !loaded -> InvoicesPlaceholder("Загружаем счета…", isProgress = true)
            // An error equal to "AUTH_EXPIRED" is not shown here. It falls through to the empty
            // message or the invoice list. Any other error string is shown word for word.
            error != null && error != "AUTH_EXPIRED" -> InvoicesPlaceholder(error)
            invoices.isEmpty() -> InvoicesPlaceholder("Счетов пока нет.\nОни появятся, когда юрист их выпишет.")
            else -> invoices.forEach { invoice ->
                InvoiceCard(
                    invoice = invoice,
                    onPay = { onOpenInvoice(invoice) },
                )
            }
        }
    }
}

/**
 * One invoice card: a title and status badge, a large amount, an optional deadline, and a pay
 * button for anything not paid.
 */
@Composable
private fun InvoiceCard(invoice: InvoiceDto, onPay: () -> Unit) {
    val paid = invoice.status == "paid"
    val overdue = invoice.status == "overdue"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Same fallback chain as the chat message, but with a "Счёт " prefix on the number or
            // id.
            val title = invoice.title.ifBlank {
                "Счёт " + invoice.number.ifBlank { "#${invoice.id}" }
            }
            Text(
                text = title,
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            StatusBadge(invoice.status)
        }
        Spacer(Modifier.height(8.dp))
        // The amount uses the invoice's own currency. Its colour is grey when paid, red when
        // overdue, and accent otherwise.
        Text(
            text = formatAmount(invoice.amount, invoice.currency),
            color = if (paid) AppColors.textSecondary else if (overdue) Color(0xFFD32F2F) else AppColors.accent,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
        )
        if (invoice.deadline.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = "Срок: ${formatDate(invoice.deadline)}",
                color = if (overdue) Color(0xFFD32F2F) else AppColors.textSecondary,
                fontSize = 13.sp,
            )
        }
        // The pay button is not tied to the request lock, so it always looks active. Taps after
        // the first reach requestPaymentOnce and return there.
        if (!paid) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.accent)
                    .clickable(onClick = onPay)
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.AccountBalance, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
                Spacer(Modifier.width(8.dp))
                Text("Оплатить", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * A white card with centred grey text, and an optional small spinner above it. The invoice section
 * uses it for every state other than a list of cards.
 */
@Composable
internal fun InvoicesPlaceholder(text: String, isProgress: Boolean = false) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spinner and its 8 dp gap appear only when the caller marks the state as in
            // progress.
            if (isProgress) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.accent, strokeWidth = 2.dp)
                Spacer(Modifier.height(8.dp))
            }
            Text(text, color = AppColors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }
}

// ─── Kредитный доктор ────────────────────────────────────────

@Composable
internal fun CreditDoctorCard(
    modifier: Modifier,
    enabled: Boolean,
    onRequest: () -> Unit,
) {
    // SpaceBetween only matters if the caller's modifier gives the card more height than its
    // content. The header stays at the top and the button sits at the bottom.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(14.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    text = "Банкротный доктор",
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors.badgeBackground)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = "-30%",
                        color = Color(0xFF6B21A8),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            Text(
                text = "Пользуйтесь кредитками уже через 1 месяц. Доступна ипотека и автокредит уже через год.",
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
        // While disabled, clickable ignores taps but the border still draws. Only the label below
        // shows the change.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)
                .clip(RoundedCornerShape(10.dp))
                .border(1.dp, AppColors.border, RoundedCornerShape(10.dp))
                .clickable(enabled = enabled, onClick = onRequest)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label switches to "Отправляем…" whenever enabled is false. Since the lock stays
            // set after a successful send, this text stays shown afterwards too.
            Text(
                text = if (enabled) "Хочу заказать" else "Отправляем…",
                color = AppColors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Lists each discount as a checked row and offers a button that calls onRequest. The button colour
 * and label follow the enabled flag.
 */
@Composable
internal fun EarlyPaymentCard(
    modifier: Modifier,
    discounts: List<DiscountDto>,
    enabled: Boolean,
    onRequest: () -> Unit,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.cardBackground)
            .padding(14.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.accent)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = "РЕКОМЕНДУЕМ",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.height(10.dp))
            Text(
                text = "Скидка за досрочную оплату",
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(10.dp))
            discounts.forEachIndexed { index, discount ->
                if (index > 0) Spacer(Modifier.height(6.dp))
                // Savings are always formatted with "RUB", so they show ₽ whatever currency the
                // response uses.
                CheckRow("${discount.label} — экономия ${formatAmount(discount.savings, "RUB")}")
            }
        }
        // The background switches to AppColors.secondary while disabled, in addition to the label
        // change.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(if (enabled) AppColors.accent else AppColors.secondary)
                .clickable(enabled = enabled, onClick = onRequest)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = if (enabled) "Со скидкой" else "Отправляем…",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A small accent circle with a check mark, followed by text that wraps inside the remaining width.
 */
@Composable
private fun CheckRow(text: String) {
    Row(verticalAlignment = Alignment.Top) {
        Box(
            modifier = Modifier
                .size(14.dp)
                .clip(CircleShape)
                .background(AppColors.accent),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = Color.White,
            )
        }
        Spacer(Modifier.width(6.dp))
        Text(
            text = text,
            color = AppColors.textPrimary,
            fontSize = 11.sp,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Maps an invoice status to a label and a colour pair.
 */
@Composable
private fun StatusBadge(status: String) {
    // "paid" and "overdue" have their own styles. Every other value, including "due" and an empty
    // string, is labelled "К оплате".
    val (title, background, foreground) = when (status) {
        "paid" -> Triple("Оплачен", Color(0xFFE0F5E5), Color(0xFF1B5E20))
        "overdue" -> Triple("Просрочен", Color(0xFFFDECEA), Color(0xFFB71C1C))
        else -> Triple("К оплате", AppColors.cardBackground, AppColors.secondary)
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = title,
            color = foreground,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

// ─── Форматирование ─────────────────────────────────────────

/** Дату вида «yyyy-MM-dd» превращает в «d месяца yyyy»; иначе возвращает строку как есть. */
internal fun formatDate(iso: String): String {
    // Splits on every hyphen. Any string that does not split into exactly three parts is returned
    // unchanged.
    val parts = iso.split("-")
    if (parts.size != 3) return iso
    // Keeps at most two characters of the day part, so text after the day with no further hyphen
    // is dropped. Leading zeros are stripped: "05" becomes "5", and "00" becomes "0" through
    // ifEmpty.
    val day = parts[2].take(2).trimStart('0').ifEmpty { "0" }
    // A month that is not a number, or is outside 1..12, gives an empty name. The result then has
    // two spaces between day and year.
    val month = parts[1].toIntOrNull()?.let { monthNames.getOrNull(it - 1) }.orEmpty()
    // The year part is used as given, without any check.
    return "$day $month ${parts[0]}"
}

/** Разбивает сумму на группы по три цифры и добавляет символ валюты (₽ для RUB и пустой валюты). */
private fun formatAmount(amount: Int, currency: String): String {
    // Formats the plain Int digits. There is no rounding and no fractional part.
    val digits = amount.toString()
    // Reversing before chunking makes the groups of three count from the right. Example: 1234567
    // becomes "7654321", chunks into "765", "432", "1", joins as "765 432 1", and reverses to "1
    // 234 567".
    val reversed = digits.reversed().chunked(3).joinToString(" ").reversed()
    // RUB in any letter case, or a blank currency, becomes ₽. Any other code is appended as given,
    // so "USD" yields "1 234 567 USD".
    val symbol = when {
        currency.equals("RUB", ignoreCase = true) -> "₽"
        currency.isBlank() -> "₽"
        else -> currency
    }
    return "$reversed $symbol"
}
