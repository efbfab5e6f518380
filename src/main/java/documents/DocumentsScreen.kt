/*
 * Compose UI for a document checklist, where picking a file for a required document starts its
 * upload through the view model. DocumentsScreen keeps two nullable ids in remembered state: the
 * document chosen for upload (report) and the document being uploaded. It also registers a
 * GetContent launcher. The launcher and both state holders go to DocumentsContent, so the id has
 * to be stored in report before the launcher returns a result. ProgressCircle, ReceivedDocRow,
 * RequiredDocRow and SectionHeader are stateless pieces that draw from their parameters alone.
 */
package documents

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material.icons.outlined.FileUpload
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun DocumentsScreen(
    viewModel: DocumentsViewModel,
    callback: () -> Unit
) {
    val context = LocalContext.current

    // The MutableState objects are kept alongside their delegated vars so the same holders can be
    // passed down and written by other composables and by UploadResultHandler, not just read here.
    val reportState = remember { mutableStateOf<String?>(null) }
    var report by reportState
    val uploadingState = remember { mutableStateOf<String?>(null) }
    var uploadingDocument by uploadingState

    // Handles the file picked for the document selected in the list
    val onResult = remember(viewModel, context) {
        { uri: Uri? ->
            val documentId = report
            // A cancelled pick gives a null uri, and a missing id means no document was chosen, so
            // in either case nothing is uploaded.
            if (uri != null && documentId != null) {
                // The uploading id is set before the upload call, so the matching row shows its
                // busy state while the upload runs.
                uploadingDocument = documentId
                viewModel.uploadDocument(context, documentId, uri, UploadResultHandler(viewModel, context, uploadingState, 4))
            }
            // The selection is cleared after every result, including a cancel, so a later pick
            // cannot upload against a stale id. uploadingDocument is not reset here, since its
            // holder goes to the handler instead.
            report = null
        }
    }

    // GetContent asks the system picker for a single piece of content and returns its Uri, or null
    // if nothing was picked, to onResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onResult)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppColors.Background
    ) {
        DocumentsContent(
            viewModel = viewModel,
            callback = callback,
            launcher = launcher,
            uploadingDocument = uploadingState,
            report = reportState
        )
    }
}

@Composable
internal fun ProgressCircle(progress: Int) {
    // Clamps the percentage to 0..100 and scales it to the 0..1 fraction the indicator expects.
    // For example, 45 gives 0.45, and 130 is capped to 1.0.
    val fraction = progress.coerceIn(0, 100) / 100f

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two indicators are stacked at the same size: a full, faint ring acts as the track
        // and the coloured arc is drawn over it. Each uses a transparent trackColor so that only
        // its arc is painted.
        Box(
            modifier = Modifier.size(140.dp),
            contentAlignment = Alignment.Center
        ) {
            // Background circle
            CircularProgressIndicator(
                progress = { 1f },
                modifier = Modifier.size(140.dp),
                color = AppColors.ProgressTrack.copy(alpha = 0.35f),
                strokeWidth = 8.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Round
            )
            // Progress circle
            CircularProgressIndicator(
                progress = { fraction },
                modifier = Modifier.size(140.dp),
                color = AppColors.Primary,
                strokeWidth = 8.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Round
            )
            // Center content
            Box(
                modifier = Modifier
                    .size(112.dp)
                    .clip(CircleShape)
                    .background(AppColors.PrimaryContainer),
                contentAlignment = Alignment.Center
            ) {
                // Shows the progress value as passed in, not the clamped fraction.
                Text(
                    text = "$progress%",
                    color = AppColors.Primary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        // Fixed caption "Document checklist", with the smaller uppercase line "Required for court"
        // below it.
        Text(
            text = "Чек-лист документов",
            color = AppColors.TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = "ТРЕБУЕТСЯ ДЛЯ СУДА",
            color = AppColors.TextSecondary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun ReceivedDocRow(name: String, date: String) {
    // Card for a document that has already been received, with a check badge, its name and date,
    // and a trailing chevron.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(AppColors.PrimaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.Primary
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the text column take the remaining width, which pushes the chevron to
        // the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = name,
                color = AppColors.TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = date,
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        }
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.TextSecondary
        )
    }
}

@Composable
internal fun RequiredDocRow(
    name: String,
    subtitle: String,
    isRejected: Boolean,
    rejectionComment: String,
    isUploading: Boolean,
    onClick: () -> Unit
) {
    // A rejected document gets a light red fill and a red outline, while other documents keep a
    // plain white card with no visible border.
    val bgColor = if (isRejected) Color(0xFFFEEFEF) else Color.White
    val borderColor = if (isRejected) Color(0xFFD32F2F) else Color.Transparent

    // The border is applied after clip and background but before padding, so it follows the card's
    // rounded outer edge instead of the padded content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(bgColor)
            .then(if (isRejected) Modifier.border(1.dp, borderColor, RoundedCornerShape(14.dp)) else Modifier)
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(AppColors.Warning.copy(alpha = 0.9f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.PriorityHigh,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = name,
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // When rejected, the subtitle is replaced by "Rejected by lawyer" in red semibold.
                // Otherwise the caller's subtitle is shown.
                Text(
                    text = if (isRejected) "Отклонён юристом" else subtitle,
                    color = if (isRejected) Color(0xFFD32F2F) else AppColors.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = if (isRejected) FontWeight.SemiBold else FontWeight.Normal
                )
            }

            // The action button is disabled and dimmed while the upload runs, so onClick cannot
            // fire again for the same row until isUploading becomes false.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (isUploading) AppColors.PrimaryDisabled else AppColors.Primary)
                    .clickable(enabled = !isUploading, onClick = onClick)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // While uploading, a small spinner and "Uploading" replace the upload icon.
                if (isUploading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "Загрузка",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                } else {
                    Icon(
                        imageVector = Icons.Outlined.FileUpload,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The label is "Again" for a rejected document and "Upload" otherwise. Both
                    // labels trigger the same onClick.
                    Text(
                        text = if (isRejected) "Заново" else "Загрузить",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // The reason line ("Reason: …") appears only for a rejected document whose comment has
        // more than whitespace. A blank comment shows no reason text.
        if (isRejected && rejectionComment.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Причина: $rejectionComment",
                color = Color(0xFFB71C1C),
                fontSize = 12.sp
            )
        }
    }
}

@Composable
internal fun SectionHeader(title: String) {
    // Small, muted, semibold label used as a section title.
    Text(
        text = title,
        color = AppColors.TextSecondary,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}
