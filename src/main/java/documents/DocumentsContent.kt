/*
 * Renders the Documents tab from the view model's state and turns row taps into picks, file opens
 * or the caller's callback. Required rows are filtered against the uploads and ordered urgent
 * first. Each required row's button is an ApkDownloadLambda of kind 3 that shares the launcher,
 * the uploading-row state and the report state. Rows with a file URL open it in another app
 * through an ACTION_VIEW intent. DocumentsPlaceholder draws the white card used for the
 * unavailable and not-open cases.
 */
package documents

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ApkDownloadLambda
import app.ui.payments.formatDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppColors

/**
 * Body of the Documents tab: a spinner while loading, a placeholder when the source is unavailable
 * or no case is open, else the progress ring, the required rows (a row's button picks a file for
 * its type through ApkDownloadLambda kind 3) and the received rows (a row with a file opens it;
 * one without calls callback).
 */
@Composable
internal fun DocumentsContent(
    viewModel: DocumentsViewModel,
    callback: () -> Unit,
    launcher: ActivityResultLauncher<String>,
    uploadingDocument: MutableState<String?>,
    report: MutableState<String?>,
) {
    // The context is needed to start the viewer activity from a row click.
    val context = LocalContext.current
    // Branch order decides which state wins: loading beats unavailable, which beats a case that is
    // not open.
    when {
        viewModel.loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.Primary)
        }
        viewModel.sourceUnavailable.value -> DocumentsPlaceholder("Сервис временно недоступен")
        !viewModel.caseOpen.value -> DocumentsPlaceholder("Дело ещё не открыто.")
        else -> Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // A null progress is drawn as 0.
            ProgressCircle(viewModel.progressPct.value ?: 0)
            // A type with an upload is done unless the lawyer rejected it; urgent rows come first.
            val required = viewModel.requiredDocs
                .filter { doc -> doc.rejected || viewModel.uploadedDocs.none { it.type == doc.type } }
                .sortedByDescending { it.urgent }
            // The header appears only when at least one row survives the filter.
            if (required.isNotEmpty()) SectionHeader("ТРЕБУЕТСЯ")
            // The subtitle joins the parts that are present. Urgent with a deadline gives "Срочно
            // · Срок: <formatted date>"; neither gives an empty subtitle.
            required.forEach { doc ->
                RequiredDocRow(
                    name = doc.type,
                    subtitle = listOfNotNull(
                        "Срочно".takeIf { doc.urgent },
                        doc.deadline.takeIf { it.isNotBlank() }?.let { "Срок: ${formatDate(it)}" },
                    ).joinToString(" · "),
                    isRejected = doc.rejected,
                    rejectionComment = doc.rejectionReason,
                    isUploading = uploadingDocument.value == doc.type,
                    onClick = ApkDownloadLambda(doc, launcher, uploadingDocument, report, 3) as () -> Unit,
                )
            }
            // One header covers both uploaded and received rows.
            if (viewModel.uploadedDocs.isNotEmpty() || viewModel.receivedDocs.isNotEmpty()) SectionHeader("ПОЛУЧЕНО")
            // An uploadedAt above 0 is read as epoch milliseconds and shown as dd.MM.yyyy;
            // otherwise the file name takes the date's place.
            viewModel.uploadedDocs.forEach { doc ->
                val date = if (doc.uploadedAt > 0) SimpleDateFormat("dd.MM.yyyy", Locale("ru")).format(Date(doc.uploadedAt)) else doc.fileName
                // The Box makes the whole row clickable, since ReceivedDocRow takes no click
                // handler.
                Box(Modifier.clickable {
                    if (doc.fileUrl.isNotBlank()) {
                        // FLAG_ACTIVITY_NEW_TASK lets the view open even from a context that is
                        // not an activity.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(doc.fileUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } else callback()
                }) { ReceivedDocRow(doc.type, date) }
            }
            // Received types carry no file or date, so a tap always calls callback.
            viewModel.receivedDocs.forEach { type ->
                Box(Modifier.clickable(onClick = callback)) { ReceivedDocRow(type, "") }
            }
        }
    }
}

/**
 * The outer padding is the card's margin and the inner padding is its content inset; clip comes
 * before background so the white fill is rounded.
 */
@Composable
private fun DocumentsPlaceholder(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Text centred in the card.
        Text(text, color = AppColors.TextSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
