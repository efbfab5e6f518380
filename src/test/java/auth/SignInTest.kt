/*
 * Runs the sign-in flows end to end from the real activity against a local back end: SMS code,
 * password, password reset, saved session, logout and session expiry. Tests find input fields by
 * their position among the nodes that accept text. They read the one-time code from what the back
 * end recorded for the phone. Outcomes are checked both on screen and in the stored credentials.
 * The last tests pin down the credential-storage rule, the phone-and-consent gate and the password
 * validation directly.
 */
package auth

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.credentials.CredentialsStore
import app.http.ApiClient
import backend.BackendStub
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.solbevex.messenger.MainActivity
import stubs.host.AndroidKeyStoreStandIn
import java.security.Security
import testing.AppHarness
import testing.waitText

/** Sign-in, saved session, logout and session expiry, driven from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = AppHarness.start()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    private fun start() = ActivityScenario.launch(MainActivity::class.java)
    /**
     * Scrolling is attempted and its failure ignored, since not every node sits in a scrollable
     * container; the click runs either way.
     */
    private fun click(text: String) = rule.onNodeWithText(text, useUnmergedTree = true)
        .apply { runCatching { performScrollTo() } }.performClick()

    /** Waits for [cond], letting the main looper run the replies of the back end meanwhile. */
    private fun until(cond: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    /**
     * The index is the field's position among the nodes with a set-text action on screen at that
     * moment, so field(0) is the phone field on one screen and the code field on the next.
     */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]
    /**
     * The stored credential prefs; client_id and api_token there show whether a session was saved.
     */
    private fun saved() = CredentialsStore.getPrefs(ApplicationProvider.getApplicationContext())

    /** Waits until the stand-in has sent a code to [phone] and returns it. */
    private fun code(phone: String): String {
        until { server.lastCode(phone) != null }
        // Read again after the wait, which has already proven it non-null.
        return server.lastCode(phone)!!
    }

    private fun openSmsCodeScreen(phone: String, wait: Boolean = true) {
        start()
        rule.waitText("Войти по паролю")
        click("Войти")
        field(0).performTextInput(phone)
        // Ticks the consent checkbox, which the get-code button needs along with a ten-digit
        // phone.
        rule.onNode(isToggleable()).performClick()
        click("Получить код")
        // With wait false the caller continues without the code screen appearing, for a flow that
        // fills in the code and moves on by itself.
        if (wait) rule.waitText("Введите код")
    }

    private fun openPasswordLogin(phone: String, launch: Boolean = true) {
        // With launch false an activity already on the welcome screen is reused, as after a
        // session expiry.
        if (launch) start()
        rule.waitText("Войти по паролю")
        click("Войти по паролю")
        field(0).performTextInput(phone)
    }

    @Test
    fun smsCodeSignsIn() {
        openSmsCodeScreen("9123456789")
        rule.waitText("Повторная отправка через")
        // Typing the code alone submits it; no confirm tap follows.
        field(0).performTextInput(code("9123456789"))
        rule.waitText("Главная")
        // The saved client_id shows that this phone signed in as client c100001.
        assertEquals("c100001", saved().getString("client_id", null))
    }

    @Test
    fun passwordSignsIn() {
        openPasswordLogin("9123456789")
        field(1).performTextInput("secret1")
        click("Войти")
        rule.waitText("Главная")
        assertEquals("c100001", saved().getString("client_id", null))
    }

    @Test
    fun forgottenPasswordSetsNewOneAndSignsIn() {
        openPasswordLogin("9123456789")
        click("Забыли пароль?")
        rule.waitText("Введите код")
        field(0).performTextInput(code("9123456789"))
        rule.waitText("Придумайте новый пароль")
        field(0).performTextInput("newpass1")
        field(1).performTextInput("newpass2")
        click("Сменить пароль и войти")
        // Mismatched entries show an error and keep the screen, so the second field can be
        // replaced and the form submitted again.
        rule.waitText("Пароли не совпадают")
        field(1).performTextReplacement("newpass1")
        click("Сменить пароль и войти")
        rule.waitText("Главная")
        // Logging in through the API with the new password proves the server stored it; a failure
        // throws and fails the test. The phone carries a leading 7 here, the form this call is
        // given.
        runBlocking { ApiClient().login("79123456789", "newpass1") }
    }

    @Test
    fun savedSessionSkipsWelcome() {
        AppHarness.signIn()
        start()
        rule.waitText("Петрова Анна")
        rule.onNodeWithText("Войти по паролю").assertDoesNotExist()
    }

    @Test
    fun logoutClearsSessionAndPushTokens() {
        AppHarness.signIn()
        val token = saved().getString("api_token", null)!!
        // Registers a push token for the client, so the test can later see logout clear it on the
        // server.
        runBlocking { ApiClient(token).requestTokenWithSecret("c100001", "fcm-1", "") }
        start()
        rule.waitText("Петрова Анна")
        // Opens the screen that offers password change and logout.
        click("И")
        rule.waitText("Сменить пароль")
        click("Выйти")
        rule.waitText("Выйти из аккаунта?")
        // The confirmation dialog adds a second node with the same text; the last one is the
        // dialog's button.
        rule.onAllNodesWithText("Выйти", useUnmergedTree = true).onLast().performClick()
        rule.waitText("Войти по паролю")
        // Both the local token and the server's push token may be cleared after the screen has
        // changed, so both are polled.
        until { saved().getString("api_token", null) == null && server.fcmToken("c100001") == "" }
        // The old token now gets 401, so logout also ended the session on the server.
        assertEquals(401, runCatching { runBlocking { ApiClient(token).getCase("c100001") } }
            .exceptionOrNull().let { (it as app.http.HttpStatusException).statusCode })
    }

    @Test
    fun expiredSessionLogsOutWithMessageEachTime() {
        // Stores a session under a token the server rejects, so the app meets the expiry on its
        // first request at start.
        CredentialsStore.applyUpdate(ApplicationProvider.getApplicationContext(), "c100001", "Иванов Иван", "79123456789", "expired", true)
        start()
        rule.waitText("Сессия истекла")
        rule.waitText("Войти по паролю")
        until { saved().getString("api_token", null) == null }
        // A second session in the same activity, ended on the server: its expiry shows the reason again.
        until { rule.onAllNodesWithText("Сессия истекла", substring = true).fetchSemanticsNodes().isEmpty() }
        // Signs in again in the same activity, without a relaunch.
        openPasswordLogin("9123456789", launch = false)
        field(1).performTextInput("secret1")
        click("Войти")
        rule.waitText("Петрова Анна")
        // Ends this new session on the server without the app taking part.
        runBlocking { ApiClient(server.lastToken!!).logout() }
        // Switching tabs makes the app send a request, which gets the 401 and shows the expiry
        // again.
        rule.onNodeWithContentDescription("Платежи", useUnmergedTree = true).performClick()
        rule.waitText("Сессия истекла")
    }

    @Test
    fun testCodeFromConfigIsFilledInAndSent() {
        // Restarts with a config that turns on the fixed test code 123456.
        server.stop()
        val config = buildJsonObject { put("otp_stub_enabled", true); put("otp_stub_code", "123456") }
        val stub = BackendStub(JsonObject(BackendStub.loadSeed() + ("config" to config))).start()
        // Points the app at the new server, whose port may differ from the old one.
        System.setProperty("cfs.baseUrl", stub.baseUrl)
        // The code screen is not waited for, because the test code is filled in and sent on its
        // own and the app may go straight to the home screen.
        openSmsCodeScreen("9123456789", wait = false)
        rule.waitText("Главная")
        stub.stop()
    }

    // ─── Rules the jobs rest on ─────────────────────────────────────────────

    @Test
    fun updateThatCannotBeEncryptedIsNotLostToTheOldBlob() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppHarness.signIn()
        // Without the keystore provider, encryption fails during the update; reinstalling the
        // provider afterwards lets reads decrypt again. The token must still read back as the new
        // value, not the older encrypted one.
        Security.removeProvider("AndroidKeyStore")
        CredentialsStore.applyUpdate(context, apiToken = "new-token")
        AndroidKeyStoreStandIn.install()
        assertEquals("new-token", CredentialsStore.resolveCredentials(context).apiToken)
    }

    @Test
    fun getCodeNeedsTenDigitsAndConsent() {
        start()
        rule.waitText("Войти по паролю")
        click("Войти")
        val getCode = rule.onNodeWithText("Получить код")
        // Nine digits with consent still leave the button disabled; ten digits enable it, and
        // unticking consent disables it again.
        field(0).performTextInput("912345678")
        rule.onNode(isToggleable()).performClick()
        getCode.assertIsNotEnabled()
        field(0).performTextReplacement("9123456789")
        getCode.assertIsEnabled()
        rule.onNode(isToggleable()).performClick()
        getCode.assertIsNotEnabled()
    }

    @Test
    fun wrongSmsCodeIsRejected() {
        openSmsCodeScreen("9123456789")
        val right = code("9123456789")
        // Picks a code that is sure to differ from the one actually sent.
        field(0).performTextInput(if (right == "000000") "111111" else "000000")
        rule.waitText("Неверный код")
        assertNull(saved().getString("api_token", null))
    }

    @Test
    fun passwordLoginErrorsAreShown() {
        openPasswordLogin("9123456789")
        field(1).performTextInput("wrong1")
        click("Войти")
        rule.waitText("Неверный пароль")
        // The first tap plus these four gives five wrong attempts; the sixth tap below reaches the
        // attempt limit.
        repeat(4) { click("Войти"); rule.waitForIdle(); rule.waitText("Войти", substring = false) }
        click("Войти")
        rule.waitText("Слишком много попыток")
        // A phone that has no password set in the seed data.
        field(0).performTextReplacement("9990001122")
        click("Войти")
        rule.waitText("Пароль не задан")
        // With the server down, the same tap reports that there is no connection.
        server.stop()
        click("Войти")
        rule.waitText("Нет соединения с сервером")
    }

    @Test
    fun newPasswordRules() {
        // validatePassword returns null for a valid password and a message otherwise: an empty, a
        // 5-character or a 129-character password is rejected, and 6 characters pass.
        assertEquals("Введите пароль", AuthViewModel.validatePassword(""))
        assertEquals("Пароль должен быть не короче 6 символов", AuthViewModel.validatePassword("12345"))
        assertEquals("Пароль слишком длинный", AuthViewModel.validatePassword("x".repeat(129)))
        assertNull(AuthViewModel.validatePassword("123456"))
    }
}
