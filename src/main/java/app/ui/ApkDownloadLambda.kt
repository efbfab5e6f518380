package app.ui

import app.account.AccountViewModel
import app.update.InstallIntentAction
import app.ui.StateChangeAction
import androidx.compose.runtime.MutableState
import auth.AuthViewModel
import auth.CheckAndRunAltCoroutine
import chat.ChatCallbacks
import app.update.withStatus
import documents.DocumentsViewModel
import documents.RequiredDoc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavRoute
import navigation.navigateToRoute
import androidx.navigation.NavHostController
import ui.partnership.showToast
import app.update.DownloadCompleteReceiver
import app.update.DownloadStatus
import app.update.UpdateInfo
import app.update.UpdateDialogState
import app.update.queryDownloadStatus
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import java.io.File
import java.util.regex.Pattern
import ru.solbevex.messenger.R

/**
 * Several no-argument callbacks sharing one class; [kind] selects which body runs.
 */
class ApkDownloadLambda(
    @JvmField val p0: Any?,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val p3: Any?,
    /** Selects which callback body [invoke] runs. */
    @JvmField val kind: Int
) : () -> Any {

    /**
     * Stores first in p0, second in p1, context in p2 and visible in p3 with kind 5, which is
     * where branch 5 reads them; a different slot order would fail the casts at run time.
     */
    constructor(
        visible: MutableState<*>,
        first: MutableState<*>,
        second: MutableState<*>,
        context: Context,
    ) : this(first, second, context, visible, 5)

    /**
     * Puts onDone in p0, viewModel in p1, scope in p2 and context in p3 with kind 2, matching the
     * casts in branch 2.
     */
    constructor(
        scope: CoroutineScope,
        viewModel: AuthViewModel,
        context: Context,
        onDone: () -> Unit,
    ) : this(onDone, viewModel, scope, context, 2)

    /**
     * The state is stored in p3 and third in p2, so a download callback built here has the
     * UpdateDialogState in the slot that the else branch reads as downloadStatus.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: MutableState<*>,
        third: Any?,
        kind: Int,
    ) : this(first, second, third, state, kind)

    override fun invoke(): Any {
        // Every branch returns Unit; a kind with no matching case runs the download branch.
        when (kind) {
            2 -> {
                val onDone = p0 as () -> Unit
                val viewModel = p1 as AuthViewModel
                val scope = p2 as CoroutineScope
                val context = p3 as Context
                scope.launch(block = CheckAndRunAltCoroutine(viewModel, context, onDone))
                return Unit
            }
            3 -> {
                // The launch call and the type assignment only happen while the p3 state is still
                // null.
                if ((p3 as MutableState<String?>).value == null) {
                    val doc = p0 as RequiredDoc
                    (p2 as MutableState<Any?>).value = doc.type
                    (p1 as ChatCallbacks).launch("*/*")
                }
                return Unit
            }
            4 -> {
                val route = (p0 as NavRoute).route
                navigateToRoute(p1 as AccountViewModel, p2 as DocumentsViewModel, p3 as NavHostController, route)
                return Unit
            }
            5 -> {
                val visible = p3 as MutableState<Boolean>
                val first = p0 as MutableState<String>
                val second = p1 as MutableState<String>
                val context = p2 as Context
                // Hides the form and empties both text states before the confirmation toast.
                visible.value = false
                first.value = ""
                second.value = ""
                showToast(context, "Заявка отправлена")
                return Unit
            }
            else -> {
                val downloadStatus = p3 as MutableState<UpdateDialogState>
                // Marks the download as started before any checks, so each later failure must move
                // the state on to DownloadFailed.
                downloadStatus.value = withStatus(downloadStatus.value, DownloadStatus.DownloadStarted)
                val params = p1 as UpdateInfo
                val launcher = p2 as ChatCallbacks
                val context = p0 as Context
                val onInstall = InstallIntentAction(context, downloadStatus, launcher, 4)
                val onFailure = StateChangeAction(downloadStatus, 18)
                val versionName = params.versionName
                // Replaces each character outside letters, digits, dot, underscore and hyphen with
                // an underscore; for example, "1.2 beta/3" becomes "1.2_beta_3", so the version
                // cannot add path separators to the file name.
                val safeVersion = Pattern.compile("[^a-zA-Z0-9._-]").matcher(versionName).replaceAll("_")
                val fileName = context.getString(R.string.update_apk_file, safeVersion)
                val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // A missing app-specific downloads directory shows a toast, then falls through to
                // the failed status at the end.
                if (downloadsDir == null) {
                    Toast.makeText(
                        context,
                        "Не удалось подготовить хранилище для обновления. Попробуйте снова.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Removes any earlier file with the same name from the directory the new
                    // download writes into.
                    File(downloadsDir, fileName).delete()
                    val data = Uri.parse(params.apkUrl)
                    val request = DownloadManager.Request(data)
                        .setTitle(context.getString(R.string.app_name))
                        .setDescription("Загрузка обновления " + versionName)
                        .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setMimeType("application/vnd.android.package-archive")
                    // The safe cast yields null instead of throwing.
                    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                    // When the download service is missing, this block is skipped, and control
                    // reaches the toast and failed status below.
                    if (manager != null) {
                        val downloadId = try {
                            // enqueue returns the id that the receiver and the status query later
                            // use; any exception ends the callback with a failed status.
                            manager.enqueue(request)
                        } catch (exception: Exception) {
                            Toast.makeText(
                                context,
                                "Не удалось начать загрузку обновления. Проверьте память и интернет.",
                                Toast.LENGTH_LONG
                            ).show()
                            downloadStatus.value = withStatus(downloadStatus.value, DownloadStatus.DownloadFailed)
                            return Unit
                        }
                        Toast.makeText(context, "Загрузка обновления началась", Toast.LENGTH_SHORT).show()
                        val receiver = DownloadCompleteReceiver(
                            downloadId,
                            manager,
                            onFailure,
                            downloadsDir,
                            fileName,
                            params.sha256,
                            onInstall
                        )
                        val filter = IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE
                        )
                        try {
                            // From API 33 the receiver is registered with flag 2,
                            // Context.RECEIVER_EXPORTED: the broadcast comes from the download provider.
                            if (Build.VERSION.SDK_INT >= 33) {
                                context.registerReceiver(receiver, filter, 2)
                            } else {
                                context.registerReceiver(receiver, filter)
                            }
                        } catch (exception: Exception) {
                            // Cancels the enqueued download, because nothing would observe its
                            // completion without a registered receiver.
                            manager.remove(downloadId)
                            Toast.makeText(
                                context,
                                "Не удалось отслеживать загрузку обновления. Попробуйте снова.",
                                Toast.LENGTH_LONG
                            ).show()
                            downloadStatus.value = withStatus(downloadStatus.value, DownloadStatus.DownloadFailed)
                            return Unit
                        }
                        // The download may already be finished (successful or failed) before the receiver was registered.
                        val finishedStatuses: Iterable<Int> = listOf(8, 16)
                        // An exception from the query becomes null, which is in neither finished
                        // status, so the callback then relies on the broadcast alone.
                        val currentStatus = runCatching { queryDownloadStatus(manager, downloadId) }.getOrNull()
                        if (finishedStatuses.contains(currentStatus)) {
                            // Builds the same intent that the completion broadcast carries, with
                            // the id under the DownloadManager extra key, and passes it straight
                            // to the receiver. This way, a download that finished before
                            // registration is still handled.
                            val intent = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                                .putExtra("extra_download_id", downloadId)
                            receiver.onReceive(context, intent)
                        }
                        return Unit
                    }
                    Toast.makeText(
                        context,
                        "Сервис загрузки обновлений недоступен. Попробуйте снова.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Reached only when the downloads directory or the download service is
                // unavailable.
                downloadStatus.value = withStatus(downloadStatus.value, DownloadStatus.DownloadFailed)
                return Unit
            }
        }
    }
}
