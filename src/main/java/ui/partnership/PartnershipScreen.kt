/*
 * Renders the partnership tab as one scrolling column holding partner promo banners, a referral
 * card with name and phone fields and a send button, and the CreditDoctorCard order card. The two
 * click actions receive chatViewModel, the context and the screen's state holders. The screen
 * itself only reads those flags to disable controls and change labels.
 */
package ui.partnership

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.promo.PromoBanner
import app.ui.payments.CreditDoctorCard
import chat.ChatViewModel
import ru.solbevex.messenger.data.model.PromoDto
import theme.AppColors

/** A short toast; the one toast helper of the partnership, chat and update code. */
fun showToast(context: Context, message: String) {
    // Toast.makeText needs a thread with a Looper, so call this from the main thread or from a
    // callback run there.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * The Partnership tab: the partner promos (show_partners), the referral form (RegistrationSubmitAction
 * sends "[РЕФЕРАЛ] …" to the chat) and the "Банкротный доктор" order (DebtDialogAction 0).
 */
@Composable
fun partnershipScreen(chatViewModel: ChatViewModel, promos: List<PromoDto>, onPromoCta: (String) -> Unit) {
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // click actions built below.
    val context = LocalContext.current
    // rememberSaveable keeps the typed name and phone across configuration changes. submittedState
    // below uses plain remember, so it starts false again after one.
    val nameState = rememberSaveable { mutableStateOf("") }
    val phoneState = rememberSaveable { mutableStateOf("") }
    // True while the referral is being sent; the success handler (ApkDownloadLambda kind 5) clears
    // it with the fields, the failure handler (FileAttachHandler kind 2) clears it alone.
    val submittedState = remember { mutableStateOf(false) }
    // Set once the order is sent, so it goes out only once.
    val sentState = rememberSaveable { mutableStateOf(false) }

    // verticalScroll comes before padding, so the 16 dp padding scrolls with the content instead
    // of framing the viewport.
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.screenBackground).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Партнёрство", color = AppColors.heading, fontSize = 28.sp, fontWeight = FontWeight.Bold)

        // Only promos flagged show_partners appear. Each banner's CTA hands its cta_link to the
        // caller instead of opening it here.
        promos.filter { it.show_partners }.forEach { promo ->
            PromoBanner(promo, onCta = { onPromoCta(it.cta_link) })
        }

        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            OutlinedTextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                label = { Text("Имя") },
                placeholder = PartnershipComposables.exampleNameText as @Composable () -> Unit,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = phoneState.value,
                onValueChange = { phoneState.value = it },
                label = { Text("Телефон") },
                placeholder = PartnershipComposables.examplePhoneText as @Composable () -> Unit,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth(),
            )
            // Read once per composition, so the fill colour, the click flag and the label all
            // agree on one value.
            val sending = submittedState.value
            // While sending, clickable is disabled and the fill changes from accent to secondary,
            // so a second tap cannot start another send.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (sending) AppColors.secondary else AppColors.accent)
                    .clickable(enabled = !sending, onClick = RegistrationSubmitAction(chatViewModel, nameState, phoneState, context, submittedState) as () -> Unit)
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(if (sending) "Отправляем…" else "Отправить", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }

        // enabled follows sentState, which is saved across configuration changes, so once the flag
        // is set the card stays disabled after a rotation.
        CreditDoctorCard(
            modifier = Modifier.fillMaxWidth(),
            enabled = !sentState.value,
            onRequest = DebtDialogAction(chatViewModel, sentState, context, 0) as () -> Unit,
        )
    }
}
