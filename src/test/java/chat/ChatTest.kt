/*
 * Covers the Chat tab: history and polling, optimistic sending with retry, copying and
 * attachments, read receipts, document upload and the error line. Each test launches the real
 * activity against a local back end and drives the UI. It then checks both the view model's
 * message list, fetched through the activity's ViewModelProvider, and what the back end stored for
 * the client. Network failures come from stopping the server and restarting it on the same port
 * with its data kept. The TestFiles provider below answers the system file picker.
 */
package chat

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.http.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.solbevex.messenger.MainActivity
import testing.AppHarness
import testing.assertViewOpened
import testing.waitText
import java.io.File
import java.time.Duration

/** The Chat tab, signed in against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val server = AppHarness.start()
    /**
     * The signed-in client whose stored messages the back end is queried for.
     */
    private val client = "c100001"

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by openChat or directly by a test; vm and pick read it, so a test must launch the
     * activity before calling them.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun stop() = server.stop()

    /** Signed in, from the app's start to the Chat tab with its history shown. */
    private fun openChat() {
        AppHarness.signIn()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitText("Петрова Анна")
        rule.onNodeWithContentDescription("Чат", useUnmergedTree = true).performClick()
        rule.waitText("Пришлите, пожалуйста, паспорт")
    }

    /** Waits for [cond]; [clock] also moves the looper's clock on, for the HTTP client's delays between retries. */
    private fun await(clock: Boolean = false, cond: () -> Boolean) = rule.waitUntil(15_000) {
        // idleFor moves the paused looper's clock 500 ms on each poll, so delayed retry tasks come
        // due; a plain idle runs only what is already due.
        if (clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) else shadowOf(Looper.getMainLooper()).idle()
        cond()
    }

    private fun vm(): ChatViewModel {
        lateinit var vm: ChatViewModel
        // onActivity runs the block on the main thread before returning, so vm is set; the
        // activity's ViewModelProvider returns the instance its screen uses.
        scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
        return vm
    }

    /**
     * All of the client's stored messages with exactly this text, so size counts duplicates too.
     */
    private fun stored(text: String) = server.messagesOf(client).filter { it.text == text }

    private fun send(text: String) {
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithContentDescription("Отправить").performClick()
    }

    /** Stops the back end and starts it again on the same port, its data kept. */
    private fun offline(block: () -> Unit) {
        val port = server.port
        server.stop()
        block()
        // Restarting on the old port keeps the app's base URL valid; everything sent inside the
        // block meets a stopped server.
        server.start(port)
    }

    @Test
    fun historyLoadsAndPollingBringsOperatorMessage() {
        openChat()
        server.operatorWrites(client, "Документ получен, спасибо")
        rule.waitText("Документ получен, спасибо")
        // Exactly one copy, although polling keeps repeating.
        rule.onAllNodesWithText("Документ получен, спасибо").assertCountEquals(1)
        // In the background polling stops; back in the foreground the message comes.
        scenario.moveToState(Lifecycle.State.STARTED)
        server.operatorWrites(client, "Пока приложение свёрнуто")
        // Real time passes long enough for polls to have run had they been active, and idling the
        // looper then lets any reply land.
        Thread.sleep(4_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm().messages.none { it.text == "Пока приложение свёрнуто" })
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitText("Пока приложение свёрнуто")
    }

    @Test
    fun sendTextShowsRowThenConfirmed() {
        openChat()
        send("Добрый день")
        rule.waitText("Добрый день")
        // The status moves from the optimistic state to sent once the server has replied.
        await { vm().messages.single { it.text == "Добрый день" }.status == "sent" }
        // The optimistic row now carries the id the server stored, and no second copy came with polling.
        assertEquals(stored("Добрый день").single().id, vm().messages.single { it.text == "Добрый день" }.id)
    }

    @Test
    fun failedMessageRetriedOnTapAndOnResume() {
        openChat()
        offline {
            send("Первое")
            // The optimistic row shows at once; the HTTP client's retries wait on the looper's clock.
            assertTrue(vm().messages.single { it.text == "Первое" }.let { it.id.startsWith("tmp_") && it.status == "sending" })
            await(clock = true) { vm().messages.any { it.text == "Первое" && it.status == "failed" } }
            send("Второе")
            await(clock = true) { vm().messages.any { it.text == "Второе" && it.status == "failed" } }
        }
        rule.waitText("Первое")
        // Tapping the failed row retries only that message; the second one stays unsent until the
        // resume below.
        rule.onNodeWithText("Первое").performClick()
        await { stored("Первое").size == 1 }
        assertEquals(0, stored("Второе").size)
        // Dropping to STARTED and returning to RESUMED resends the messages still failed.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        await { stored("Второе").size == 1 }
        await { vm().messages.none { it.status == "failed" } }
    }

    @Test
    fun longPressCopiesAndAttachmentOpens() {
        // Written before the chat opens, so the operator message with its file URL and name
        // arrives in the loaded history.
        server.operatorWrites(client, "Договор во вложении", "http://127.0.0.1/files/abc/contract.pdf", "Договор.pdf")
        openChat()
        rule.waitText("Договор.pdf")
        rule.onNodeWithText("Договор во вложении").performTouchInput { longClick() }
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Договор во вложении", clipboard.primaryClip!!.getItemAt(0).text.toString())
        rule.onNodeWithText("Договор.pdf").performClick()
        assertViewOpened("http://127.0.0.1/files/abc/contract.pdf")
    }

    @Test
    fun operatorMessagesMarkedReadAndBadgeClears() {
        AppHarness.signIn()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitText("Петрова Анна")
        // The badge on the Chat tab counts the unread operator message.
        await { rule.onAllNodesWithText("1", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Чат", useUnmergedTree = true).performClick()
        // Opening the chat marks the operator message as read on the server; the badge then
        // disappears.
        await { server.messagesOf(client).single { it.sender == "operator" }.status == "read" }
        await { rule.onAllNodesWithText("1", useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun attachedFileUploadedAsDocument() {
        openChat()
        // 2048 bytes cycling through all 256 byte values, so any corruption in the upload shows in
        // the array comparison.
        val bytes = ByteArray(2048) { it.toByte() }
        // A null size makes the provider report the file's real length.
        TestFiles.size = null
        TestFiles.file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "passport.jpg").apply { writeBytes(bytes) }
        pick()
        rule.waitText("Что это за документ?")
        rule.waitText("Другое")
        rule.waitText("Просто фото")
        rule.waitText("Паспорт")
        rule.onNodeWithText("Паспорт").performClick()
        // The stored text combines the chosen document type and the file name.
        await { stored("[ДОКУМЕНТ: Паспорт] passport.jpg").size == 1 }
        val m = stored("[ДОКУМЕНТ: Паспорт] passport.jpg").single()
        assertEquals("passport.jpg", m.fileName)
        // The bytes the server holds at the message's file URL must equal the ones written.
        assertArrayEquals(bytes, server.fileBytes(m.fileUrl))
        rule.waitText("[ДОКУМЕНТ: Паспорт] passport.jpg")
    }

    @Test
    fun attachCancelledOrTooLargeSendsNothing() {
        openChat()
        TestFiles.file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "big.pdf").apply { writeBytes(ByteArray(16)) }
        TestFiles.size = null
        pick()
        rule.waitText("Что это за документ?")
        rule.onNodeWithText("Отмена").performClick()
        rule.onNodeWithText("Что это за документ?").assertDoesNotExist()
        // Reports 41 MB, above the 40 MB limit named in the error, although the file holds only 16
        // bytes; the rejection comes from the reported size.
        TestFiles.size = 41L * 1024 * 1024
        pick()
        rule.waitText("Что это за документ?")
        rule.onNodeWithText("Другое").performScrollTo().performClick()
        rule.waitText("Файл пустой или больше 40 МБ")
        // Neither the cancelled pick nor the oversized one produced a client message.
        assertEquals(0, server.messagesOf(client).count { it.sender == "client" })
    }

    @Test
    fun errorLineShowsNetworkFailure() {
        openChat()
        offline {
            send("Нет сети")
            await(clock = true) { rule.onAllNodesWithText("Нет связи с сервером. Проверьте интернет.").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun errorLineShowsExpiredSession() {
        openChat()
        // The session ends on the server (signed out elsewhere); the next poll gets 401.
        runBlocking { ApiClient(server.lastToken!!).logout() }
        rule.waitText("Сессия истекла. Войдите заново.")
    }

    /** Taps attach and answers the system picker with the test provider's file. */
    private fun pick() {
        rule.onNodeWithContentDescription("Прикрепить").performClick()
        rule.waitForIdle()
        // Registers the provider under the authority used in the picked URI, before the result is
        // delivered, so the app can query it.
        Robolectric.setupContentProvider(TestFiles::class.java, "test.files")
        scenario.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            // The attach tap must have started a GET_CONTENT pick.
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            // Delivers a result with the file's content URI, as the picker would.
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().setData(Uri.parse("content://test.files/" + TestFiles.file!!.name)))
        }
    }
}

/** A document provider as the system picker's source: reports the name and SIZE, serves the bytes. */
class TestFiles : ContentProvider() {
    /**
     * Static so every provider instance sees it; each test sets both fields before calling pick.
     */
    companion object {
        var file: File? = null
        var size: Long? = null
    }

    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            // Falls back to the file's real length when no size override is set.
            addRow(arrayOf<Any>(file!!.name, size ?: file!!.length()))
        }
    /**
     * Always reports image/jpeg, whatever the file's name.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Opens the shared file read-only, whatever the URI or the requested mode.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
