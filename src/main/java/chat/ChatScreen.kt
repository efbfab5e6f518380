/*
 * Builds the Chat tab and its attachment flow. ChatScreen owns a nullable pending-file state; the
 * picker launcher's result handler is built on that state, and while it holds a file
 * DocTypePickerDialog is shown. Choosing a type clears the state and hands the file to sendFile,
 * which adds a temporary message row and launches the upload in the view model's scope. Effects
 * tie connectivity watching, resume refreshes, text syncing and document loading to their keys.
 * MessageBubble draws one message with its file link, time and delivery mark, and DocTypeRow draws
 * one picker row.
 */
package chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.task.TaskInvoker
import auth.ScreenSlotLambda
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import network.ConnectivityChecker
import ru.solbevex.messenger.data.model.MessageDto
import theme.AppColors

/**
 * The Chat tab: top bar, message list and input bar (ChatScreenContent); the attach button opens
 * the system picker, and a picked file is sent after its document type is chosen.
 */
@Composable
fun ChatScreen(viewModel: ChatViewModel) {
    // One context serves the connectivity watch, the picker handler and sendFile's content
    // resolver.
    val context = LocalContext.current
    // Shared with ChatScreenContent and with the scroll-to-newest effect below.
    val listState = rememberLazyListState()
    // Plain remember keeps the picked file across recompositions only, not across activity
    // recreation.
    val pendingFile = remember { mutableStateOf<PendingFile?>(null) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        pendingFile.FileAttachHandler(context),
    )
    // The State object stays the same while its value follows the configuration. For example, a
    // 400 dp wide screen gives bubbles at most 320 dp.
    val maxBubbleWidth = rememberUpdatedState(LocalConfiguration.current.screenWidthDp * 0.8f)
    val lifecycleOwner = LocalLifecycleOwner.current

    // The watch starts when this enters composition and stops on dispose. A new context stops the
    // old watch and starts another.
    DisposableEffect(context) {
        val stop = ConnectivityChecker.watch(context)
        onDispose { stop() }
    }
    // The handler's result is the effect's dispose action; it runs again when the view model
    // changes.
    DisposableEffect(viewModel) { viewModel.DisposableEffectHandler(this) }
    // The observer is removed on dispose, so a replaced owner or view model does not keep getting
    // resume events.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.ResumeRefresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Runs for as long as this view model stays the key; a new view model cancels it and starts
    // another.
    LaunchedEffect(viewModel) { viewModel.TextSyncCollector() }
    // Keyed on chatId too, so switching chats reloads the documents.
    LaunchedEffect(viewModel, viewModel.chatId) { LoadDocumentsAction(viewModel)() }
    // The list is reversed, so item 0 is the newest message at the bottom.
    val count = viewModel.items.value.size
    // Runs whenever the count changes, including drops. An empty list does not scroll.
    LaunchedEffect(count) { if (count > 0) listState.scrollToItem(0) }

    // The Scaffold's inner padding is handed to the content so the list is laid out clear of the
    // top bar slot.
    Scaffold(
        topBar = ChatComposables.inputBarLambda as @Composable () -> Unit,
        // Called, not passed: a class of a @Composable function type lacks the generic invoke bridge.
        content = { padding -> ChatScreenContent(viewModel, launcher, listState, maxBubbleWidth)(padding) },
    )

    // Both dialog callbacks clear pendingFile first, so the dialog leaves composition on the next
    // frame, while sendFile still gets the captured file.
    val file = pendingFile.value
    if (file != null) {
        DocTypePickerDialog(
            file = file,
            docTypes = viewModel.uploads,
            onTypeSelected = { type -> pendingFile.value = null; viewModel.sendFile(context, file, type) },
            onDismiss = { pendingFile.value = null },
        )
    }
}

/**
 * "Что это за документ?": the picked file, one row per required type, "Другое" and a plain photo.
 */
@Composable
internal fun DocTypePickerDialog(
    file: PendingFile,
    docTypes: List<String>,
    onTypeSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The dismiss slot is remembered per onDismiss, so a new ScreenSlotLambda is built only when
    // that callback changes.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = ChatComposables.emptyLambda as @Composable () -> Unit,
        dismissButton = remember(onDismiss) { ScreenSlotLambda(7, onDismiss) } as @Composable () -> Unit,
        title = ChatComposables.documentHintLambda as @Composable () -> Unit,
        text = { DocTypePickerContent(file, docTypes, onTypeSelected)() },
    )
}

/**
 * Shows a temporary "sending" row and uploads the file with SendFileAction; a typed document goes
 * with the text "[ДОКУМЕНТ: type] name", a plain photo without text.
 */
internal fun ChatViewModel.sendFile(context: android.content.Context, file: PendingFile, type: String) {
    // Without a chat id nothing happens: no row is added and nothing is uploaded.
    if (chatId.isEmpty()) return
    // For example, type "Lease" and file "a.pdf" give "[ДОКУМЕНТ: Lease] a.pdf", and an empty type
    // gives an empty text.
    val text = if (type.isEmpty()) "" else "[ДОКУМЕНТ: $type] ${file.name}"
    // The temp id is built from the current milliseconds, and the row's timestamp is in seconds as
    // a Double.
    val tempId = "tmp_${System.currentTimeMillis()}"
    val pending = MessageDto(
        tempId, "client", text, System.currentTimeMillis() / 1000.0,
        file_name = file.name, status = "sending",
    )
    // The row is added before any upload starts, so the message shows at once with status
    // "sending". SendFileAction gets this row and its temp id.
    messages.add(pending)
    // These Ref boxes are mutable holders; the action may overwrite their element.
    val size = Ref.ObjectRef<Long?>().apply { element = file.size }
    val name = Ref.ObjectRef<String>().apply { element = file.name }
    // Launched in viewModelScope, so the upload keeps running after the dialog and this screen
    // leave composition.
    viewModelScope.launch {
        SendFileAction(size, this@sendFile, context.contentResolver, file.uri, name, file.mime, text, pending, tempId)()
    }
}

/**
 * One message: the client's on the right, the operator's on the left. A tap goes to onFileClick
 * (retry of a failed send), a long press copies it, the file row opens the attachment.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(message: MessageDto, maxBubbleWidth: Float, onFileClick: () -> Unit) {
    // A message counts as mine only when its sender is exactly "client", and it has a file when
    // either the URL or the name is non-empty.
    val context = LocalContext.current
    val mine = message.sender == "client"
    val hasFile = message.file_url.isNotEmpty() || message.file_name.isNotEmpty()
    val contentColor = if (mine) AppColors.OnPrimary else AppColors.OnSurface
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start,
    ) {
        // Modifier order matters here. Clip comes before background so the fill is rounded. The
        // click handler comes before padding so the padded edge also takes taps and long presses.
        Column(
            modifier = Modifier
                .widthIn(max = maxBubbleWidth.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (mine) AppColors.Primary else AppColors.Surface)
                .combinedClickable(onClick = onFileClick, onLongClick = context.CopyMessageAction(message, hasFile))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            if (hasFile) {
                // This inner clickable takes taps on the file row before the bubble's handler
                // does, and invokes TaskInvoker kind 9 with the message.
                Row(
                    modifier = Modifier.clickable { TaskInvoker(9, context, message).invoke() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Outlined.AttachFile, contentDescription = null, tint = contentColor, modifier = Modifier.size(16.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    // When the name is empty, the raw URL is shown instead.
                    Text(
                        text = message.file_name.ifEmpty { message.file_url },
                        color = contentColor,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
            // A blank text, as a plain photo has, shows no text line.
            if (message.text.isNotBlank()) {
                Text(text = message.text, color = contentColor, fontSize = 15.sp)
            }
            Row(modifier = Modifier.align(Alignment.End), verticalAlignment = Alignment.CenterVertically) {
                // The timestamp is in seconds, so it is scaled to milliseconds; for example 90.0
                // becomes 90000. The format uses the default locale and time zone.
                Text(
                    text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date((message.timestamp * 1000).toLong())),
                    color = contentColor.copy(alpha = 0.7f),
                    fontSize = 11.sp,
                )
                // Only the client's own messages get a mark: "failed" shows the error mark,
                // "sending" shows none, and any other status shows a check.
                if (mine && message.status == "failed") {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(Icons.Filled.PriorityHigh, contentDescription = null, tint = AppColors.error, modifier = Modifier.size(14.dp))
                } else if (mine && message.status != "sending") {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(Icons.Filled.Check, contentDescription = null, tint = contentColor, modifier = Modifier.size(14.dp))
                }
            }
        }
    }
}

/**
 * One row of the document-type picker; the plain-photo row is drawn in the secondary colour.
 */
@Composable
fun DocTypeRow(label: String, isPlain: Boolean = false, onClick: () -> Unit) {
    // The whole full-width row, padding included, takes the click.
    Text(
        text = label,
        color = if (isPlain) AppColors.secondaryText else AppColors.primaryText,
        fontSize = 15.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
    )
}
