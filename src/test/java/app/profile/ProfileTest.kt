/*
 * Exercises the profile screen of a signed-in client through the real MainActivity, checking both
 * what the screen shows and what the back end records. It covers name and password changes,
 * setting a first password by one-time code, password rules, the notification switch, the info
 * dialogs and logout. Server-side changes are confirmed by asking the server or by signing in
 * again with ApiClient.
 */
package app.profile

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.http.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.solbevex.messenger.MainActivity
import testing.AppHarness
import testing.waitText

/** Profile, signed in against the back-end stand-in, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Sign-in happens in the field initialiser, before the rule launches MainActivity, so the app
     * starts already signed in.
     */
    private val server = AppHarness.start().also { AppHarness.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = server.stop()

    private fun click(text: String, index: Int = 0) =
        rule.onAllNodesWithText(text, useUnmergedTree = true)[index].performScrollTo().performClick()

    /** A button of a dialog (nothing to scroll there). */
    private fun press(text: String, index: Int = 0) = rule.onAllNodesWithText(text, useUnmergedTree = true)[index].performClick()

    /**
     * Waits for Home, dismisses the prompt whose button reads Позже, then opens the profile from
     * the one-letter control. Every test except the SMS one starts here.
     */
    private fun openProfile() {
        rule.waitText("Петрова Анна")
        rule.waitText("Позже")
        rule.onNodeWithText("Позже").performClick()
        click("И")
        rule.waitText("Сменить пароль")
    }

    /**
     * Returns the text fields in screen order. The indexes used below rely on that order: current,
     * new, then repeated password.
     */
    private fun fields() = rule.onAllNodes(hasSetTextAction())

    @Test
    fun headerShowsClientAndBackReturnsToTabs() {
        openProfile()
        rule.waitText("Иванов Иван")
        rule.waitText("79123456789")
        rule.onNodeWithContentDescription("Назад").performClick()
        rule.waitText("Петрова Анна")
    }

    @Test
    fun changedNameIsSavedOnServerAndShown() {
        openProfile()
        click("Сменить имя")
        fields()[0].performTextReplacement("Пётр Петров")
        press("Сохранить")
        // Idles the main looper on each poll so the app's posted work runs while the test waits up
        // to 10 s for the server to store the name.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); server.clientName("c100001") == "Пётр Петров" }
        rule.waitText("Пётр Петров")
    }

    @Test
    fun notificationsToggleOpensSystemSettingsAndFollowsThemOnReturn() {
        val notifications = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(NotificationManager::class.java))
        // Notifications start off at the system level, so the switch must read off before it is
        // touched.
        notifications.setNotificationsEnabled(false)
        openProfile()
        rule.onNode(isToggleable()).assertIsOff()
        click("Уведомления")
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // The click must open the app's own notification settings page rather than toggle anything
        // in the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals("ru.solbevex.messenger", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Turned on in the system settings; back in the app, the switch follows.
        notifications.setNotificationsEnabled(true)
        // Stepping down to STARTED and back to RESUMED looks like a return from settings, so the
        // switch must re-read the system value.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        rule.onNode(isToggleable()).assertIsOn()
    }

    @Test
    fun passwordIsChangedOnServer() {
        openProfile()
        click("Сменить пароль")
        fields()[0].performTextInput("secret1")
        fields()[1].performTextInput("newpass1")
        fields()[2].performTextInput("newpass1")
        press("Сохранить")
        // The dialog counts as closed once its Текущий пароль field is gone, and only then is the
        // new password checked by a fresh login.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodesWithText("Текущий пароль").fetchSemanticsNodes().isEmpty() }
        assertEquals("Иванов Иван", runBlocking { ApiClient().login("79123456789", "newpass1") }.name)
    }

    @Test
    fun accountWithoutPasswordSetsOneByCode() {
        val phone = "79990001122"
        val session = AppHarness.signInBySms(server, phone, hasPassword = false)
        // Recreated so the activity picks up the SMS session made after it launched.
        rule.activityRule.scenario.recreate()
        rule.waitText("Позже")
        rule.onNodeWithText("Позже").performClick()
        click("С")
        click("Задать пароль для входа")
        rule.waitText("Введите код")
        // The test reads the code the server issued, so no SMS is sent.
        fields()[0].performTextInput(server.lastCode(phone)!!)
        rule.waitText("Придумайте новый пароль")
        fields()[0].performTextInput("newpass1")
        fields()[1].performTextInput("newpass1")
        click("Сменить пароль и войти")
        rule.waitText("Главная")
        // Signing in with the new password must return the same client id as the SMS session.
        assertEquals(session.client_id, runBlocking { ApiClient().login(phone, "newpass1") }.client_id)
    }

    @Test
    fun passwordRulesTooShortAndMismatch() {
        openProfile()
        click("Сменить пароль")
        fields()[0].performTextInput("secret1")
        fields()[1].performTextInput("123")
        // The length rule must show as soon as three characters are typed, before any submit.
        rule.waitText("Пароль должен быть не короче 6 символов")
        fields()[2].performTextInput("124")
        rule.waitText("Пароли не совпадают")
        // With either rule broken, Сохранить stays disabled.
        rule.onNodeWithText("Сохранить").assertIsNotEnabled()
    }

    @Test
    fun faqAndAboutRowsOpenTheirOwnContent() {
        openProfile()
        click("Частые вопросы")
        rule.waitText("Понятно")
        // Each info row must open its own dialog, not the logout confirmation.
        rule.onAllNodesWithText("Выйти из аккаунта?").assertCountEquals(0)
        press("Понятно")
        click("О приложении")
        rule.waitText("Понятно")
        // The version line is expected in two places while this dialog is open.
        rule.onAllNodesWithText("Версия 0.1.11").assertCountEquals(2)
        rule.onAllNodesWithText("Выйти из аккаунта?").assertCountEquals(0)
        press("Понятно")
        // Passes only once no Понятно button remains on screen.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Понятно").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun logoutAsksForConfirmation() {
        openProfile()
        click("Выйти")
        rule.waitText("Выйти из аккаунта?")
        // The second node labelled Выйти is pressed, because the row clicked to open the dialog
        // still matches the same text.
        press("Выйти", 1)
        rule.waitText("Войти по паролю")
    }
}
