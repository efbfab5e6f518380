/*
 * Draws the body of a document-type picker for one pending file. It shows the file's name and a
 * readable size, then a scrollable list with one row for each entry in docTypes, followed by two
 * fixed rows. Each row's click handler is built from onTypeSelected and cached in the composer. A
 * handler is rebuilt only when onTypeSelected changes or, for the per-type rows, when the type
 * string changes by equality. The fixed rows always come after the list, so an empty docTypes
 * still leaves two choices.
 */
package chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.task.TaskInvoker
import callbacks.DocTypeLambda
import java.util.Locale
import theme.AppColors

class DocTypePickerContent(
    val fileInfo: PendingFile,
    val docTypes: List<String>,
    val onTypeSelected: Function1<*, *>,
) : @Composable () -> Unit {
    @Composable override fun invoke(): Unit {
        val composer = currentComposer
        val flags = 0
        if ((flags and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1915920107,
                flags,
                -1,
                "ru.solbevex.messenger.ui.chat.DocTypePickerDialog.<anonymous> (ChatScreen.kt:471)",
            )
        }
        Column {
            Text(
                text = fileInfo.name,
                color = AppColors.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // Thresholds: zero or negative shows a dash, 512 shows "512 Б", 2048 shows "2 КБ", and
            // 1572864 becomes 1572864 / 1024 / 1024 = 1.5, shown as "1.5 МБ", or "1,5 МБ" under a
            // locale that uses a comma.
            val size = fileInfo.size
            val display =
                if (size <= 0) {
                    "—"
                } else if (size < 1024) {
                    "$size Б"
                } else if (size < 1048576) {
                    "${size / 1024} КБ"
                } else {
                    String.format(Locale.getDefault(), "%.1f МБ", size / 1024.0f / 1024.0f)
                }
            Text(text = display, color = AppColors.secondaryText, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(12.dp))
            // The list grows up to 300dp and then scrolls; the scroll state is remembered, so the
            // position survives recomposition.
            Column(
                modifier = Modifier
                    .Companion
                    .heightIn(max = 300.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The inner group below repeats with the same key on every pass of the loop, so
                // each cached handler belongs to a position; if the type at a position changes,
                // changed(type) reports it and the handler is rebuilt.
                composer.startReplaceGroup(866389198)
                val iterator = docTypes.iterator()
                while (iterator.hasNext()) {
                    val type = iterator.next()
                    composer.startReplaceGroup(1630033748)
                    // Non-short-circuit or runs both checks every time, so each stores its value
                    // in the composer.
                    val invalid = composer.changed(value = onTypeSelected) or composer.changed(value = type)
                    var container = composer.rememberedValue()
                    if (invalid || container === Composer.Empty) {
                        container = TaskInvoker(10, onTypeSelected, type)
                        composer.updateRememberedValue(container)
                    }
                    composer.endReplaceGroup()
                    DocTypeRow(label = type, onClick = container as () -> Unit)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(866394082)
                val onOtherInvalid = composer.changed(value = onTypeSelected)
                var onOther = composer.rememberedValue()
                if (onOtherInvalid || onOther === Composer.Empty) {
                    // Both fixed rows are built from the same onTypeSelected with different second
                    // arguments, and each has its own group, so each keeps a separate cached
                    // handler.
                    onOther = DocTypeLambda(onTypeSelected, 1)
                    composer.updateRememberedValue(onOther)
                }
                composer.endReplaceGroup()
                // This row is labelled "Other"; the last row, labelled as a plain photo with no
                // type, is the only one drawn with isPlain set.
                DocTypeRow(label = "Другое", onClick = onOther as () -> Unit)
                composer.startReplaceGroup(866397557)
                val onPlainPhotoInvalid = composer.changed(value = onTypeSelected)
                var onPlainPhoto = composer.rememberedValue()
                if (onPlainPhotoInvalid || onPlainPhoto === Composer.Empty) {
                    onPlainPhoto = DocTypeLambda(onTypeSelected, 2)
                    composer.updateRememberedValue(onPlainPhoto)
                }
                composer.endReplaceGroup()
                DocTypeRow(
                    label = "Просто фото (без типа)",
                    isPlain = true,
                    onClick = onPlainPhoto as () -> Unit,
                )
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
