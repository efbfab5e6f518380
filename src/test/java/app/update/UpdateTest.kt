/*
 * Checks the in-app update flow, from the prompt shown at start to the install intent. Tests
 * either tap through the prompt as served, or restart the local back end with one field of the
 * version record changed. Downloads are finished by hand through Robolectric's DownloadManager
 * shadow: the test writes the file, sets the status and sends the completion broadcast. The
 * permission request and the install step are observed as intents the activity started for a
 * result.
 */
package app.update

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.solbevex.messenger.MainActivity
import testing.AppHarness
import testing.waitText
import java.io.File

/** In-app update: the seed offers 1.0.22 over this build's code 21, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * Its port is read later by serveVersionWith, which starts a new server on the same port so
     * the app's configured base URL still reaches it.
     */
    private val server = AppHarness.start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = server.stop()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True when no node carries this text; used both to wait for the prompt to close and to assert
     * that a button is absent.
     */
    private fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    /**
     * Sets the answer the shadow package manager gives to canRequestPackageInstalls, which decides
     * whether tapping update first asks for the unknown-sources setting.
     */
    private fun allowInstalls(allowed: Boolean = true) = shadowOf(app.packageManager).setCanRequestPackageInstalls(allowed)

    /** Does what the system does for the last enqueued download: the file in place, the status, the broadcast. */
    private fun completeDownload(bytes: ByteArray, status: Int = DownloadManager.STATUS_SUCCESSFUL): File {
        val dm = app.getSystemService(DownloadManager::class.java)!!
        val cursor = dm.query(DownloadManager.Query())
        // The cursor is walked to its end, so id ends up as the last row's id, the most recently
        // enqueued download; it stays -1 only if nothing was enqueued.
        var id = -1L
        while (cursor.moveToNext()) id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
        val request = shadowOf(shadowOf(dm).getRequest(id))
        // The bytes are written to the exact path the app asked for, creating parent folders
        // first, so the app's check reads these bytes.
        val file = File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        request.status = status
        // Sent last, once the file and the status are in place, as the system does when a download
        // completes.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        return file
    }

    /** Restarts the back end on the same port with one field of the seed's version changed, and the app with it. */
    private fun serveVersionWith(key: String, value: JsonPrimitive): BackendStub {
        server.stop()
        val seed = BackendStub.loadSeed().toMutableMap()
        // Merges the one key into the seed's version object; a key already present is replaced,
        // because the right-hand pair wins in a map plus.
        seed["version"] = JsonObject(seed["version"]!!.jsonObject + (key to value))
        // The old server was stopped first, which frees the port; recreating the activity makes
        // the app check for an update again against the new data.
        return BackendStub(JsonObject(seed)).start(server.port).also { rule.activityRule.scenario.recreate() }
    }

    /** The intents the activity started for a result (the start's permission request among them), by action. */
    private fun startedForResult(action: String): Intent? =
        generateSequence { shadowOf(rule.activity).nextStartedActivityForResult?.intent }.firstOrNull { it.action == action }

    /**
     * Takes the APK content from the same seed the server serves, so a download completed with
     * these bytes passes the app's check, while other bytes fail it, as the mismatch test shows.
     */
    private fun seedApkBytes() =
        BackendStub.loadSeed()["version"]!!.jsonObject["_apk_bytes"]!!.jsonPrimitive.content.toByteArray()

    @Test
    fun newerVersionPromptsAndLaterDismisses() {
        rule.waitText("Доступно обновление")
        rule.waitText("Версия 1.0.22")
        rule.onNodeWithText("Позже").performClick()
        rule.waitUntil(5_000) { gone("Доступно обновление") }
    }

    @Test
    fun mandatoryUpdateHasNoLater() {
        // Only the mandatory flag changes; the offered version stays the same, so the prompt still
        // appears but without its later button.
        val mandatory = serveVersionWith("mandatory", JsonPrimitive(true))
        rule.waitText("Доступно обновление")
        assertTrue(gone("Позже"))
        rule.onNodeWithText("Обновить").assertExists()
        mandatory.stop()
    }

    @Test
    fun tooOldAndroidGetsNoPrompt() {
        // One above the running SDK level, so this device falls below the update's minimum.
        val newer = serveVersionWith("min_sdk", JsonPrimitive(Build.VERSION.SDK_INT + 1))
        // The main looper is idled on each poll so the reply to the check and its toast get
        // processed; the wait ends on the toast about the Android requirement.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast()?.contains("требует Android") == true }
        assertTrue(gone("Доступно обновление"))
        newer.stop()
    }

    @Test
    fun updateAsksForUnknownSourcesFirst() {
        allowInstalls(false)
        rule.waitText("Обновить")
        rule.onNodeWithText("Обновить").performClick()
        // The !! fails the test if the settings screen was never requested.
        val intent = startedForResult(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)!!
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.action)
        // The settings intent targets the app's own package through a package: URI.
        assertEquals("package:ru.solbevex.messenger", intent.dataString)
    }

    @Test
    fun downloadVerifiedThenInstalledThroughFileProvider() {
        allowInstalls()
        rule.waitText("Обновить")
        rule.onNodeWithText("Обновить").performClick()
        // The prompt closes once the download has been handed to DownloadManager, so the download
        // is already enqueued when it is completed below.
        rule.waitUntil(5_000) { gone("Доступно обновление") }
        completeDownload(seedApkBytes())
        var install: Intent? = null
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); install = startedForResult(Intent.ACTION_VIEW); install != null }
        // The content scheme with the app's FileProvider authority and a read grant means the
        // installer gets the APK through the provider, not through a file path.
        assertEquals("content", install!!.data!!.scheme)
        assertEquals("ru.solbevex.messenger.fileprovider", install!!.data!!.authority)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun hashMismatchOrFailedDownloadIsReportedAndNotInstalled() {
        allowInstalls()
        rule.waitText("Обновить")
        rule.onNodeWithText("Обновить").performClick()
        rule.waitUntil(5_000) { gone("Доступно обновление") }
        // Bytes that differ from the seed's APK fail the check: the prompt comes back, a toast
        // mentions checking the file, and the downloaded file is deleted.
        val file = completeDownload("tampered".toByteArray())
        rule.waitText("Доступно обновление")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("проверить файл"))
        assertFalse(file.exists())
        rule.onNodeWithText("Обновить").performClick()
        rule.waitUntil(5_000) { gone("Доступно обновление") }
        // Second round: a failed status with no bytes brings the prompt back with a
        // download-failure toast.
        completeDownload(ByteArray(0), DownloadManager.STATUS_FAILED)
        rule.waitText("Доступно обновление")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Не удалось скачать"))
        // Neither round started an install view intent.
        assertNull(startedForResult(Intent.ACTION_VIEW))
    }
}
