/*
 * Handles the download-finished broadcast for one download. It ignores other ids, unregisters
 * itself, then checks the download status, the file's presence and a non-blank checksum in that
 * order. At the first check that fails it shows a toast and calls onFailure. When all pass, it
 * takes a goAsync pending result and gives it, with the file and expected hash, to
 * DownloadedApkInstallCoroutine on the IO dispatcher.
 */
package app.update

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.ui.StateChangeAction
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BroadcastReceiver завершения загрузки в [DownloadManager].
 * Реагирует только на свой [downloadId].
 */
internal class DownloadCompleteReceiver(
    private val downloadId: Long,
    private val downloadManager: android.app.DownloadManager,
    private val onFailure: StateChangeAction,
    private val directory: File,
    private val fileName: String,
    private val checksum: String?,
    private val onInstalled: InstallIntentAction,
) : BroadcastReceiver() {
    public override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as -1, so such an intent is dropped unless downloadId is itself
        // -1.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return

        // Снимаем регистрацию сразу: нужен только один broadcast.
        try {
            // This throws if the receiver is not registered on this context, for example on a
            // second matching broadcast. The catch lets handling go on.
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // Already unregistered. Safe to ignore.
        }
        val status = queryDownloadStatus(downloadManager, downloadId)
        if (status != android.app.DownloadManager.STATUS_SUCCESSFUL) {
            Toast.makeText(
                context,
                "Не удалось скачать обновление. Проверьте интернет и попробуйте снова.",
                Toast.LENGTH_LONG
            ).show()
            onFailure.invoke()
            return
        }

        val apkFile = File(directory, fileName)
        if (!apkFile.exists()) {
            Toast.makeText(
                context,
                "Файл обновления не найден. Попробуйте скачать ещё раз.",
                Toast.LENGTH_LONG
            ).show()
            onFailure.invoke()
            return
        }
        // A blank checksum counts as missing, so the file is deleted and the update fails rather
        // than installing unchecked.
        val expectedHash = checksum?.takeUnless { it.isBlank() }
        if (expectedHash == null) {
            apkFile.delete()
            Toast.makeText(
                context,
                "Ошибка обновления: не удалось проверить файл.",
                Toast.LENGTH_LONG
            ).show()
            onFailure.invoke()
            return
        }

        // Проверка хеша идёт в фоне; goAsync не даёт завершить обработку broadcast раньше времени.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            DownloadedApkInstallCoroutine(apkFile, expectedHash, pendingResult, context, onFailure, onInstalled).invoke()
        }
    }
}
