/*
 * Builds the home screen in Jetpack Compose from a possibly null case response, a promo list and a
 * set of navigation callbacks that the caller owns. HomeScreen reduces the response and the
 * session flag to one CaseStatus and then shows one of three card groups: the full case details, a
 * retry card, or an invitation to open the chat. Only two pieces of state live here: whether the
 * help dialog is open, and a counter that forces the promo lookup to run again after a banner is
 * dismissed. The shared stages list is the order that CaseCard searches for the response's stage
 * id and that CaseTimeline draws as dots and labels. Every other composable is a stateless
 * building block that renders its arguments and passes clicks back up.
 */
package ui.home

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material.icons.outlined.PersonAddAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Calendar
import ru.solbevex.messenger.data.model.CaseResponse
import ru.solbevex.messenger.data.model.PromoDto
import theme.AppColors
import app.promo.PromoBanner

/**
 * The order is the timeline order. A stage's index is its dot position, and progress is that index
 * divided by the last index, so with five entries each step adds 0.25.
 */
private val stages = listOf(
    CaseStage("contract", "Договор"),
    CaseStage("documents", "Документы"),
    CaseStage("filing", "Подача"),
    CaseStage("hearing", "Суд"),
    CaseStage("verdict", "Решение"),
)

/**
 * Owns no data. All loading, retrying and navigation happen through the callbacks, and
 * sessionExpired overrides whatever the response says.
 */
@Composable
fun HomeScreen(
    title: String,
    response: CaseResponse?,
    promos: List<PromoDto>,
    onPromoCta: (PromoDto) -> Unit,
    onOpenChat: () -> Unit,
    onOpenPay: () -> Unit,
    onOpenDocuments: () -> Unit,
    onOpenPartnership: () -> Unit,
    onOpenCase: () -> Unit,
    onRetry: () -> Unit,
    sessionExpired: Boolean,
) {
    val context = LocalContext.current
    var showHelpDialog by remember { mutableStateOf(false) }
    // The counter's only job is to be a remember key. remember recomputes only when a key changes,
    // and nothing here observes the result of isPromoSeen, so a dismissed banner would stay on
    // screen until the counter is bumped.
    var promoStateVersion by remember { mutableStateOf(0) }
    // First home promo not yet marked as seen; recomputed whenever the seen-version changes.
    val visiblePromo =
        remember(context, promos, promoStateVersion) {
            // Takes the first match in list order. For example, [A with show_home false, B already
            // seen, C] yields C, and if nothing matches, no banner is shown.
            promos.firstOrNull {
                it.show_home && !isPromoSeen(context, it.id, it.revision)
            }
        }

    // The dialog is driven only by local state. Both the dismiss callback and the button clear the
    // flag, so tapping outside the dialog also closes it.
    if (showHelpDialog) {
        AlertDialog(
            onDismissRequest = { showHelpDialog = false },
            confirmButton = {
                TextButton(onClick = { showHelpDialog = false }) {
                    Text("Закрыть")
                }
            },
            title = { Text("Вопросы") },
            text = { Text("Напишите нам в чат, и юрист ответит на ваши вопросы.") },
            containerColor = AppColors.DialogBackground,
        )
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.ScreenBackground),
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HomeAppBar(title, onAvatarClick = onOpenCase)

            Column(
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = 20.dp),
            ) {
                Greeting(title)

                if (visiblePromo != null) {
                    PromoBanner(
                        visiblePromo,
                        onPromoCta,
                        {
                            // Marks the promo seen before bumping the counter, so that the lookup
                            // the bump triggers already skips this promo and moves on to the next
                            // eligible one.
                            markPromoSeen(context, visiblePromo.id, visiblePromo.revision)
                            promoStateVersion++
                        },
                    )
                }

                // The order of the branches decides precedence. An expired session shows the
                // unavailable card even when the response says case_open. An "unavailable"
                // source_status comes next. A null response with a live session falls through to
                // NotOpened.
                val st = when {
                    sessionExpired -> CaseStatus.Unavailable
                    response?.source_status == "unavailable" -> CaseStatus.Unavailable
                    response != null && response.case_open -> CaseStatus.Open
                    else -> CaseStatus.NotOpened
                }

                when (st) {
                    CaseStatus.Open -> {
                        val done = response?.docs_collected ?: 0
                        // A missing total counts as zero, which hides the documents card below
                        // rather than showing a progress bar over zero documents.
                        val tot = response?.docs_total ?: 0
                        ClientInfoCard(response?.deal_number ?: "", response?.email ?: "")
                        // A missing stage falls back to "documents", which puts the timeline at
                        // index 1 (progress 0.25).
                        CaseCard(response?.stage ?: "documents")
                        val lawyerPhone = response?.lawyer_phone
                        // The lawyer card appears only when a name is present. The phone is passed
                        // on as is and may be null, in which case the card hides the dial button.
                        response?.lawyer_name?.let { LawyerCard(it, lawyerPhone) }
                        if (tot > 0) {
                            DocumentsCard(done, tot, onOpenDocuments)
                        }
                        PayButton(onOpenPay)
                    }

                    CaseStatus.Unavailable -> CaseUnavailableCard(onRetry)

                    CaseStatus.NotOpened -> CaseNotOpenedCard(onOpenChat)
                }

                // Each card gets weight 1f, so the two cards split the row width equally
                // regardless of their text length.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    MiniActionCard(
                        "Пригласить",
                        Icons.Outlined.PersonAddAlt,
                        Modifier.weight(1f),
                        onOpenPartnership,
                    )
                    MiniActionCard(
                        "Вопросы",
                        Icons.AutoMirrored.Outlined.HelpOutline,
                        Modifier.weight(1f),
                    ) {
                        // Unlike the other actions, "Questions" is handled inside the screen by
                        // opening the help dialog rather than going through a caller callback.
                        showHelpDialog = true
                    }
                }

                // Adds trailing room so the last row does not sit flush against the bottom edge
                // when the column is scrolled to the end.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun HomeAppBar(
    title: String,
    onAvatarClick: () -> Unit,
) {
    // statusBarsPadding keeps the bar below the system status bar, and it comes before the content
    // padding so that the two insets add up.
    Row(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            Icons.Outlined.Gavel,
            null,
            Modifier.size(22.dp),
            tint = AppColors.Brand,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            "Альтаир",
            Modifier.weight(1f),
            color = AppColors.Brand,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Box(
            Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(AppColors.AvatarBackground)
                .clickable(onClick = onAvatarClick),
            contentAlignment = Alignment.Center,
        ) {
            // Shows the first non-space character of the title in upper case. For example, "
            // anna" gives "A", and a blank title falls back to the fixed letter.
            val initial = title.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "К"
            Text(
                initial,
                color = AppColors.Brand,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
private fun Greeting(name: String) {
    // A blank or whitespace-only name is replaced by the generic word, so the greeting never ends
    // in a bare comma.
    val displayName = name.trim().ifBlank { "Клиент" }
    // The hour is read once, when Greeting enters composition, because remember has no keys. The
    // greeting therefore does not change while the screen stays open past an hour boundary.
    val hour = remember { Calendar.getInstance().get(Calendar.HOUR_OF_DAY) }
    // The ranges are inclusive. 11 is still morning, 17 is day and 22 is evening, while 23 through
    // 4 fall to the night greeting.
    val greeting = when (hour) {
        in 5..11 -> "Доброе утро"
        in 12..17 -> "Добрый день"
        in 18..22 -> "Добрый вечер"
        else -> "Доброй ночи"
    }

    Text(
        text = "$greeting, $displayName",
        fontSize = 26.sp,
        color = AppColors.TextPrimary,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun ClientInfoCard(
    deal: String,
    email: String,
) {
    Card {
        Column(Modifier.padding(16.dp)) {
            InfoRow("Договор", deal)
            InfoRow("Email", email)
        }
    }
}

/**
 * Internal rather than private, so other screens in this module can reuse the label-over-value
 * layout.
 */
@Composable
internal fun InfoRow(
    label: String,
    value: String,
) {
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(label, fontSize = 12.sp, color = AppColors.TextSecondary)
        Spacer(Modifier.height(2.dp))
        Text(
            value,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.TextPrimary,
        )
    }
}

@Composable
private fun Card(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Modifier order matters here. The shadow is applied before the clip so that it is drawn
    // outside the rounded shape, and the white background comes after the clip so that it takes
    // the rounded corners.
    Box(
        modifier
            .fillMaxWidth()
            .shadow(2.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

@Composable
private fun CaseCard(stage: String) {
    // An unknown or empty stage id maps to index 0. For example, "hearing" gives 3 and progress 3
    // / 4 = 0.75, while "xyz" gives 0 and progress 0.
    val idx = stages.indexOfFirst { it.id == stage }.let { if (it < 0) 0 else it }
    // Guards against dividing by zero when the list has one stage or none, in which case no
    // progress is drawn.
    val progress = if (stages.size > 1) {
        idx.toFloat() / (stages.size - 1).toFloat()
    } else {
        0f
    }
    Card {
        Column(Modifier.padding(16.dp)) {
            CaseTimeline(idx, progress)
        }
    }
}

/**
 * The Canvas and the Row are stacked in the same Box. Each stage column gets an equal weighted
 * width, so the line is drawn between the centres of the first and last columns and passes through
 * the middle of every dot.
 */
@Composable
private fun CaseTimeline(current: Int, progress: Float) {
    val size = stages.size

    Box(Modifier.fillMaxWidth()) {
        Canvas(Modifier
            .fillMaxWidth()
            .height(28.dp)) {
            // Track between the first and last stage centres, filled up to the current progress.
            val columnWidth = this.size.width / size
            // For example, a 300px width with 5 stages gives 60px columns, a track from 30 to 270,
            // and at progress 0.75 a filled end of 30 + 240 × 0.75 = 210, which is exactly the
            // centre of column 3.
            val startX = columnWidth / 2
            val endX = this.size.width - columnWidth / 2
            // The canvas is 28dp tall, the same as a dot, so the line's vertical centre lines up
            // with the dot centres.
            val centerY = this.size.height / 2
            val stroke = 2.dp.toPx()
            drawLine(
                color = AppColors.TimelineTrack,
                start = Offset(startX, centerY),
                end = Offset(endX, centerY),
                strokeWidth = stroke,
            )
            drawLine(
                color = AppColors.Primary,
                start = Offset(startX, centerY),
                end = Offset(startX + (endX - startX) * progress, centerY),
                strokeWidth = stroke,
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            stages.forEachIndexed { index, stage ->
                Column(
                    Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Stages before the current one are drawn as done, the current stage gets the
                    // ring, and later stages stay empty.
                    TimelineDot(
                        done = index < current,
                        current = index == current,
                    )
                    Spacer(Modifier.height(8.dp))
                    // The current stage's label is semibold. Labels up to and including the
                    // current stage use the primary text colour, and later ones are greyed.
                    // maxLines = 1 keeps every column the same height.
                    Text(
                        stage.label,
                        fontSize = 10.sp,
                        fontWeight = if (index == current) FontWeight.SemiBold else FontWeight.Medium,
                        color = if (index <= current) AppColors.TextPrimary else AppColors.TextInactive,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

@Composable
private fun CaseNotOpenedCard(onOpenChat: () -> Unit) {
    Card {
        Column(Modifier.padding(16.dp)) {
            Text(
                "Дело ещё не открыто",
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.TextPrimary,
            )
            TextButton(onClick = onOpenChat) {
                Text("Написать в чат", color = AppColors.Primary)
            }
        }
    }
}

@Composable
private fun CaseUnavailableCard(onRetry: () -> Unit) {
    Card {
        Column(Modifier.padding(16.dp)) {
            Text(
                "Данные по делу временно недоступны",
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.TextPrimary,
            )
            TextButton(onClick = onRetry) {
                Text("Повторить", color = AppColors.Primary)
            }
        }
    }
}

/**
 * The dial button is shown only for a non-blank phone. ACTION_DIAL opens the dialer with the
 * number filled in and does not place the call itself.
 */
@Composable
private fun LawyerCard(
    name: String,
    phone: String?,
) {
    val context = LocalContext.current
    Card {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text("Ваш адвокат", fontSize = 12.sp, color = AppColors.TextSecondary)
                Spacer(Modifier.height(2.dp))
                Text(
                    name,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.TextPrimary,
                )
            }
            if (!phone.isNullOrBlank()) {
                TextButton(
                    onClick = {
                        context.startActivity(
                            Intent(Intent.ACTION_DIAL).apply {
                                // The phone string is put into a tel: URI exactly as the response
                                // supplied it, without any formatting.
                                data = Uri.parse("tel:$phone")
                            },
                        )
                    },
                ) {
                    Text(
                        phone,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = AppColors.Primary,
                    )
                }
            }
        }
    }
}

@Composable
private fun DocumentsCard(
    done: Int,
    total: Int,
    onUploadClick: () -> Unit,
) {
    // Whole percent, computed with a divisor of at least 1 and clamped to 0..100. For example, 3
    // of 4 gives 75, 5 of 4 gives 125 and is clamped to 100, and a total of 0 would divide by 1.
    // The caller only renders the card when total > 0.
    val progress = (done.toFloat() / total.coerceAtLeast(1).toFloat() * 100).toInt().coerceIn(0, 100)
    Card {
        Column(Modifier.padding(16.dp)) {
            Text(
                "Документы",
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.TextPrimary,
            )
            Spacer(Modifier.height(8.dp))
            // The raw counts are shown unclamped next to the clamped percent, so "5 of 4 · 100%"
            // is possible.
            Text("$done из $total · $progress%", fontSize = 12.sp, color = AppColors.TextSecondary)
            Spacer(Modifier.height(8.dp))
            // This overload takes a lambda that returns a fraction in 0..1, so the integer percent
            // is scaled back down by 100.
            LinearProgressIndicator(
                progress = { progress / 100f },
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.Primary,
            )
            TextButton(onClick = onUploadClick) {
                Text("Загрузить", color = AppColors.Primary)
            }
        }
    }
}

@Composable
private fun PayButton(onClick: () -> Unit) {
    // clickable comes after clip and before padding, so the ripple follows the rounded corners and
    // the whole padded area responds to a tap.
    Row(
        Modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.Primary)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Icon(
            Icons.Outlined.CreditCard,
            null,
            Modifier.size(22.dp),
            tint = Color.White,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            "Оплатить счёт",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )
    }
}

/**
 * One of three looks is chosen, and done is checked first, so a stage flagged both done and
 * current is drawn with the check mark.
 */
@Composable
private fun TimelineDot(
    done: Boolean,
    current: Boolean,
) {
    Box(Modifier.size(28.dp), contentAlignment = Alignment.Center) {
        when {
            done -> {
                Box(
                    Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(AppColors.Primary),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Check,
                        null,
                        Modifier.size(16.dp),
                        tint = Color.White,
                    )
                }
            }

            current -> {
                Box(
                    Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .border(2.dp, AppColors.Primary, CircleShape)
                        .background(Color.White),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        Modifier
                            .size(12.dp)
                            .clip(CircleShape)
                            .background(AppColors.Primary),
                    )
                }
            }

            else -> {
                Box(
                    Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .border(2.dp, AppColors.TimelineTrack, CircleShape)
                        .background(Color.White),
                )
            }
        }
    }
}

@Composable
private fun MiniActionCard(
    title: String,
    icon: ImageVector,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Clicks are attached to the caller's modifier, which carries the row weight, before Card adds
    // its width, shadow and clip, so the entire card surface is the tap target.
    Card(modifier.clickable(onClick = onClick)) {
        Column(Modifier.padding(16.dp)) {
            Icon(icon, null)
            Text(title)
        }
    }
}
