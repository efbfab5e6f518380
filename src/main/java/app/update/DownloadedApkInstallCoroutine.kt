/*
 * On a background dispatcher, compares the APK's SHA-256 with the expected hash, ignoring case. It
 * then moves to Main to either delete the file and show the mismatch notice, or start
 * installation.
 */
package app.update

import android.content.BroadcastReceiver
import android.content.Context
import app.ui.StateChangeAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadedApkInstallCoroutine(
    private val apkFile: File,
    private val expectedHash: String,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val context: Context,
    private val onFailure: StateChangeAction,
    private val onSuccess: InstallIntentAction,
) {
    public suspend operator fun invoke() {
        try {
            val hashMatches = computeSha256(apkFile).equals(expectedHash, ignoreCase = true)
            if (!hashMatches) {
                apkFile.delete()
                withContext(Dispatchers.Main) { HashMismatchNotice(context, onFailure).invoke() }
            } else {
                withContext(Dispatchers.Main) { ApkInstallCoroutine(onSuccess, context, apkFile).invoke() }
            }
        } finally {
            // This sits in finally so the broadcast result is finished even when hashing or a
            // handler throws.
            pendingResult.finish()
        }
    }
}
