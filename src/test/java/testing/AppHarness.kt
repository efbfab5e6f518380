/*
 * Shared helpers for the Robolectric tests. AppHarness.start clears process-wide credential
 * caches, installs the key store and HTTP patches, starts BackendStub in process and publishes its
 * base URL as the cfs.baseUrl system property. signIn and signInBySms create a session through the
 * real ApiClient and save it with CredentialsStore, so a MainActivity launched afterwards starts
 * signed in. The expected order is start, then sign in, then launch. The Compose extensions wait
 * for a text or a toast while idling the main looper, open a bottom tab, and check a tab's two
 * placeholders.
 */
package testing

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.credentials.CredentialsStore
import app.credentials.PrefsHolder
import app.http.ApiClient
import backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.solbevex.messenger.MainActivity
import ru.solbevex.messenger.data.model.AuthSmsResponse
import stubs.host.AndroidKeyStoreStandIn
import stubs.host.HttpPatchStandIn

/** Shared set-up of the Robolectric tests: a fresh back-end stand-in, the host's key store, no session left over. */
object AppHarness {
    /**
     * Each call returns a new running server; the caller owns it and must stop it.
     */
    fun start(): BackendStub {
        // The credential caches are process-wide; Robolectric clears the files under them between tests.
        CredentialsStore.cachedPrefs = null
        // Both caches are set to null, so the next read builds a new one over this test's files.
        PrefsHolder.prefs = null
        // Both installs happen before the server starts and before the test runs any app code.
        AndroidKeyStoreStandIn.install()
        HttpPatchStandIn.install()
        // The property always points at the latest server started, so a second start, as in
        // checkTabPlaceholders, sends later requests to the new server.
        return BackendStub.startInProcess().also { System.setProperty("cfs.baseUrl", it.baseUrl) }
    }

    /** Signs in through the API and saves the session as the app does, so the next start skips the welcome screen. */
    fun signIn(phone: String = "79123456789", password: String = "secret1") {
        // login suspends, so runBlocking waits for the answer from the in-process server.
        val login = runBlocking { ApiClient().login(phone, password) }
        // The final true is the flag signInBySms passes as hasPassword, so this session is saved
        // as belonging to an account with a password.
        CredentialsStore.applyUpdate(ApplicationProvider.getApplicationContext(), login.client_id, login.name, phone, login.api_token, true)
    }

    /** Signs in by SMS code (read from [server]) through the API and saves the session as the app does; returns the session. */
    fun signInBySms(server: BackendStub, phone: String, hasPassword: Boolean = true): AuthSmsResponse {
        // Three calls in order: request a code, verify it with the code the server last issued for
        // this phone (the !! fails if none was issued), then exchange the verification ticket for
        // a session.
        val session = runBlocking {
            val api = ApiClient()
            api.requestOtp(phone)
            api.authSms(phone, api.verifyOtp(phone, server.lastCode(phone)!!).verification_ticket, true)
        }
        CredentialsStore.applyUpdate(ApplicationProvider.getApplicationContext(), session.client_id, session.name, phone, session.api_token, hasPassword)
        return session
    }
}

/** Waits until [text] shows, letting the main looper run the replies of the back end meanwhile. */
fun ComposeTestRule.waitText(text: String, substring: Boolean = true) = waitUntil(10_000) {
    // Idling the main looper on every poll lets back-end replies posted there reach the UI;
    // useUnmergedTree finds text that sits inside merged nodes such as buttons.
    shadowOf(Looper.getMainLooper()).idle()
    // The default substring = true also matches longer texts that contain the given one.
    onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}

/** Waits until the latest toast reads [text]; on time-out the failure names the toast that did show. */
fun ComposeTestRule.waitToast(text: String) = try {
    // Only the latest toast is compared, and it must match exactly; the catch rethrows any
    // time-out as an AssertionError.
    waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == text }
} catch (e: Throwable) { throw AssertionError("latest toast: " + ShadowToast.getTextOfLatestToast(), e) }

/** Starts the app on the session saved before, waits for the signed-in client's Home and opens the bottom tab [label]. */
fun ComposeTestRule.openTab(label: String): ActivityScenario<MainActivity> {
    // Waiting for the client's name shows that Home loaded with the saved session; the tab is then
    // found by content description, so the label must match the icon's description.
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    waitText("Петрова Анна")
    onNodeWithContentDescription(label, useUnmergedTree = true).performClick()
    return scenario
}

/** Asserts that the app's next started activity views [url]. */
fun assertViewOpened(url: String) {
    // Reading the next started activity takes it off the shadow's queue, so each call checks the
    // following one.
    val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, opened.action)
    assertEquals(url, opened.dataString)
}

/**
 * Opens the bottom tab [label] with the back end gone after sign-in, until [unavailable] shows, then (on a fresh
 * back end) for the account whose case is not opened yet, until [notOpened] shows.
 */
fun ComposeTestRule.checkTabPlaceholders(server: BackendStub, label: String, unavailable: String, notOpened: String, substring: Boolean = true) {
    // The first half signs in, then stops the server, so every request from the launched app
    // fails; Home's unavailable text must show before the tab is opened.
    AppHarness.signIn()
    server.stop()
    ActivityScenario.launch(MainActivity::class.java).use {
        waitText("Данные по делу временно недоступны")
        onNodeWithContentDescription(label, useUnmergedTree = true).performClick()
        waitText(unavailable)
    }
    // The second start clears the caches and redirects the base URL; the account signed in by SMS
    // differs from signIn's default and has a case that is not opened yet.
    val second = AppHarness.start()
    AppHarness.signInBySms(second, "79990001122")
    ActivityScenario.launch(MainActivity::class.java).use {
        waitText("Дело ещё не открыто")
        onNodeWithContentDescription(label, useUnmergedTree = true).performClick()
        // Only the tab's text honours substring; both Home checks match by substring.
        waitText(notOpened, substring)
    }
    // The first server was already stopped at the start of this check, and this stops the second
    // one.
    second.stop()
}
