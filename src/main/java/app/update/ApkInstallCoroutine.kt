/*
 * Turns a downloaded APK file into an install intent and passes it to InstallIntentAction. It must
 * run after the file has been fully written.
 */
package app.update

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Main-thread step after a verified download: exposes the APK through the app's FileProvider
 * ("<package>.fileprovider", res/xml/file_paths.xml) and hands the install intent to [onSuccess].
 */
internal class ApkInstallCoroutine(
    private val onSuccess: InstallIntentAction,
    private val context: Context,
    private val apkFile: File,
) {
    operator fun invoke() {
        // getUriForFile throws IllegalArgumentException if apkFile lies outside the paths the
        // provider shares.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        onSuccess.invoke(intent)
    }
}
