/*
 * Robolectric UI tests of the Documents tab that start the real MainActivity against an in-process
 * BackendStub and drive it through the Compose rule. They check both the screen and what the
 * server received. Each test gets a new server from AppHarness.start and stops it in stop(). A
 * saved session from AppHarness.signIn must exist before any launch, or the app stays on its
 * welcome screen. The upload path also needs TestDocs, which init registers under the authority
 * test.docs, because the picked file's URI is resolved through that provider.
 */
package documents

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.credentials.AppDataStores
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import ru.solbevex.messenger.ui.documents.UploadedDoc
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.solbevex.messenger.MainActivity
import testing.AppHarness
import testing.assertViewOpened
import testing.checkTabPlaceholders
import testing.openTab
import testing.waitText
import testing.waitToast
import java.io.File

/** The Documents tab, signed in against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own server
     * with the seed data, and start also clears the cached credentials of the previous test.
     */
    private val server = AppHarness.start()

    /**
     * The empty rule launches nothing itself, so each test can save a session or a cache before it
     * starts the activity through ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    /**
     * AppHarness.openTab finds the tab by content description and waits for Home first, so a
     * session must be saved before this is called.
     */
    private fun openTab(): ActivityScenario<MainActivity> = rule.openTab("Документы")

    @Test
    fun loadShowsCachedThenServerProgressRequiredAndReceived() {
        // Signing in first makes the launch below reach Home; without a session the wait for Home
        // would time out.
        AppHarness.signIn()
        // The first start moves the old DataStore's session out and clears it; the cache is written after.
        ActivityScenario.launch(MainActivity::class.java).use { rule.waitText("Петрова Анна") }
        // The cached upload of ИНН (the server lists ИНН with a file) keeps its local date.
        val key = stringPreferencesKey("uploaded_docs_c100001")
        // This is the same DataStore the app reads; the key ends in c100001, the client id this
        // account has on the server (see messagesOf in the upload test).
        val store = AppDataStores.getDataStore(ApplicationProvider.getApplicationContext())
        val cached = UploadedDoc("ИНН", "inn.pdf", "https://127.0.0.1/files/inn/inn.pdf", 1738368000000)
        // runBlocking makes the write finish before openTab launches the activity that reads the
        // cache.
        runBlocking { store.edit { it[key] = documentsJson.encodeToString(listOf(cached)) } }
        // The finally block removes the cached entry even when one of the waits below times out.
        try {
            openTab()
            // Each wait allows ten seconds: the passport row and the progress figure come from the
            // server, the urgency, deadline and rejection reason belong to a required document,
            // and the last text is the cached local date of the ИНН upload.
            rule.waitText("Паспорт")
            rule.waitText("25%")
            rule.waitText("Срочно · Срок: 1 февраля 2025")
            rule.waitText("Причина: Нечитаемая копия")
            rule.waitText("01.02.2025")
        } finally {
            runBlocking { store.edit { it.remove(key) } }
        }
    }

    /**
     * The home screen check inside checkTabPlaceholders matches by substring, while substring =
     * false here makes the tab's text, final full stop included, match a whole node.
     */
    @Test
    fun placeholdersForUnavailableSourceAndCaseNotOpened() = rule.checkTabPlaceholders(server, "Документы",
        "Сервис временно недоступен", "Дело ещё не открыто.", substring = false)

    @Test
    fun uploadSendsFileAndMovesRow() {
        AppHarness.signIn()
        val scenario = openTab()
        rule.waitText("Паспорт")
        // The first upload button belongs to the passport row; useUnmergedTree finds text nested
        // inside a button, and performScrollTo brings the row on screen before the click.
        rule.onAllNodesWithText("Загрузить", useUnmergedTree = true)[0].performScrollTo().performClick()
        val uri = Uri.parse("content://test.docs/passport.pdf")
        // onActivity runs on the main thread. The shadow returns the intent the click started for
        // a result, and receiveResult hands back the picked URI with RESULT_OK. The app then reads
        // the name and size of that URI through TestDocs.query and its bytes through
        // TestDocs.openFile.
        scenario.onActivity { a ->
            val started = shadowOf(a).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        rule.waitToast("Документ отправлен")
        // The upload arrives as the client's latest chat message. Its text joins the document
        // title with the display name: passport.pdf comes from the URI's last path segment in
        // TestDocs.query.
        val sent = server.messagesOf("c100001").last()
        assertEquals("[ДОКУМЕНТ: Паспорт] passport.pdf", sent.text)
        // fileBytes resolves the message's file URL on the server, so the stored content must
        // equal BYTES exactly.
        assertArrayEquals(TestDocs.BYTES, server.fileBytes(sent.fileUrl))
        // The server now lists the passport as received: it leaves the required rows.
        rule.waitUntil(10_000) {
            rule.onAllNodesWithText("Загрузить", useUnmergedTree = true).fetchSemanticsNodes().size == 1
        }
    }

    @Test
    fun receivedFileOpens() {
        AppHarness.signIn()
        openTab()
        rule.waitText("inn.pdf")
        rule.onNodeWithText("ИНН", useUnmergedTree = true).performScrollTo().performClick()
        assertViewOpened("https://127.0.0.1/files/inn/inn.pdf")
    }

    /**
     * The provider is created and registered once per test instance, before any test method runs,
     * so the content URI used in the upload test resolves.
     */
    init {
        Robolectric.buildContentProvider(TestDocs::class.java).create("test.docs")
    }
}

/** A picked file: reports its name and SIZE, and serves a few bytes. */
class TestDocs : ContentProvider() {
    /**
     * The test reads BYTES too, so the upload can be compared byte for byte; the size column
     * reports BYTES.size, which is 17 for this ASCII text.
     */
    companion object { val BYTES = "%PDF-1.4 passport".toByteArray() }

    override fun onCreate() = true
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * The projection, selection and sort arguments are ignored, and the query always answers one
     * row of name and size; the !! throws for a URI without a path.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, BYTES.size.toLong())) }
    /**
     * Each open writes a new temporary file with BYTES and returns it read-only, whatever mode is
     * asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val f = File.createTempFile("doc", ".pdf").apply { writeBytes(BYTES) }
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)
    }
    /**
     * Writes are no-ops: insert gives null, and update and delete report zero rows.
     */
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}
