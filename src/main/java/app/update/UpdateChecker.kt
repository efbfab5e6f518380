/*
 * Decides whether a newer APK is offered and shows the prompt for it. UpdateGate starts a one-time
 * check that fills updateState. The dialog appears only while that state holds an UpdateInfo, the
 * user has not dismissed it and the dialog state is Prompt. fetchUpdateInfo turns the server's
 * version response into an UpdateInfo only when every field passes validation, and returns null
 * otherwise. computeSha256 and queryDownloadStatus are helpers for the download step: one gives a
 * hex digest of a file, the other looks up a DownloadManager status.
 */
package app.update

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.ui.ApkDownloadLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.http.ApiClient
import ru.solbevex.messenger.data.model.VersionResponse
import java.io.File
import java.security.MessageDigest

/**
 * Accepts exactly 64 hex digits in either case, anchored at both ends, so a truncated or padded
 * checksum is rejected.
 */
private val sha256Regex = Regex("^[0-9a-fA-F]{64}$")

@Composable
fun UpdateGate() {
    val context = LocalContext.current
    // Kept as a MutableState object, not only delegated, so the object itself can be passed to
    // UpdateCheckCoroutine below.
    val updateState = remember { mutableStateOf<UpdateInfo?>(null) }
    val updateInfo by updateState
    var dismissed by remember { mutableStateOf(false) }
    // Same reason: the state object goes to ApkDownloadLambda, while dialogState is the local
    // delegate read by the dialog condition.
    val dialogStatus = remember { mutableStateOf(UpdateDialogState.Prompt) }
    var dialogState by dialogStatus

    // Check version on startup
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the check runs once per entry into composition and not on every
        // recomposition.
        UpdateCheckCoroutine(context, updateState).invoke()
    }

    // Returns from the "install unknown apps" settings screen, or from the installer
    val installPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { dialogState = UpdateDialogState.Prompt }

    val info = updateInfo
    if (info != null && !dismissed && dialogState == UpdateDialogState.Prompt) {
        // For a mandatory update, back presses and outside taps do nothing and no Later button is
        // shown, so the Update button is the only action.
        AlertDialog(
            onDismissRequest = {
                if (!info.mandatory) dismissed = true
            },
            confirmButton = {
                TextButton(onClick = {
                    if (!context.packageManager.canRequestPackageInstalls()) {
                        // Without install permission the user is sent to this app's
                        // unknown-sources settings page. On return the launcher callback resets
                        // dialogState to Prompt, so the dialog shows again and a second tap
                        // reaches the download branch if permission was granted.
                        installPermissionLauncher.launch(
                            Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:${context.packageName}")
                            )
                        )
                    } else {
                        ApkDownloadLambda(context, info, dialogStatus, installPermissionLauncher, 6).invoke()
                    }
                }) { Text("Обновить") }
            },
            dismissButton = if (!info.mandatory) {
                { TextButton(onClick = { dismissed = true }) { Text("Позже") } }
            } else null,
            title = { Text("Доступно обновление") },
            text = { Text("Версия ${info.versionName}") },
        )
    }
}

internal fun computeSha256(file: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    file.inputStream().use { stream ->
        val buffer = ByteArray(8192)
        var read = stream.read(buffer)
        while (read != -1) {
            digest.update(buffer, 0, read)
            read = stream.read(buffer)
        }
    }
    // Each byte becomes two lowercase hex digits, 64 characters in all, the same shape sha256Regex
    // accepts.
    return digest.digest().joinToString("") { "%02x".format(it) }
}

suspend fun fetchUpdateInfo(): UpdateInfo? {
    return try {
        val client = ApiClient()
        val response: VersionResponse = client.getVersion()
        val checksum = response.sha256
        // Worked case: code 22 with an https URL and a 64-digit checksum gives an UpdateInfo. Code
        // 21, an http URL or a 63-digit checksum each give null.
        if (
            // 21 is the version code of this build
            response.latest_version_code > 21 &&
            !response.apk_url.isBlank() &&
            checksum != null &&
            !checksum.isBlank() &&
            sha256Regex.matches(checksum) &&
            response.apk_url.startsWith("https://")
        ) {
            // A blank version name falls back to a fixed label. sha256 here is always the
            // validated, non-null checksum.
            UpdateInfo(
                versionName = response.latest_version_name.ifBlank { "новая" },
                apkUrl = response.apk_url,
                mandatory = response.mandatory,
                minSdk = response.min_sdk,
                sha256 = checksum
            )
        } else {
            null
        }
    } catch (e: Exception) {
        // Any failure, network or parsing, is treated the same as having no update.
        null
    }
}

// Returns the DownloadManager status of the download, or null if it is unknown
internal fun queryDownloadStatus(manager: DownloadManager, downloadId: Long): Int? {
    val cursor = manager.query(DownloadManager.Query().setFilterById(downloadId)) ?: return null
    // A null cursor, an empty result for an unknown id and a missing status column all map to
    // null. use closes the cursor on every path.
    return cursor.use {
        if (!it.moveToFirst()) return@use null
        val columnIndex = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
        if (columnIndex < 0) null else it.getInt(columnIndex)
    }
}

/**
 * Only Prompt lets UpdateGate show its dialog. Any other value hides it until the
 * install-permission launcher returns.
 */
enum class UpdateDialogState {
    Hidden, Prompt, Downloading, ReadyToInstall
}
