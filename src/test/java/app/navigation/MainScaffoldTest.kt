/*
 * Drives the whole app through MainActivity under Robolectric after signing in against the back
 * end from AppHarness, then checks by visible text what each tab, Home card, promo and deep link
 * shows. Each test gets its own server, which is stopped in @After. Tabs are clicked by content
 * description, and other controls by text after scrolling them into view.
 */
package app.navigation

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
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

/** The main scaffold, Home, promos and deep links, signed in against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScaffoldTest {
    /**
     * Started in a field initialiser, and JUnit builds a new instance per test, so every test
     * method gets its own server before anything launches.
     */
    private val server = AppHarness.start()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    private fun tab(label: String) = rule.onNodeWithContentDescription(label, useUnmergedTree = true).performClick()

    /**
     * performScrollTo brings the node into view first, and it throws for a node that has no
     * scrollable parent.
     */
    private fun click(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).performScrollTo().performClick()

    private fun start(extra: String? = null): ActivityScenario<MainActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // An extra name becomes a true boolean extra, the form the deep-link test uses for
        // open_chat.
        return ActivityScenario.launch(if (extra == null) intent else intent.putExtra(extra, true))
    }

    /**
     * Returns and removes the next Activity intent the app started, so each call sees a newer one.
     */
    private fun nextStarted(): Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    @Test
    fun tabsShowTheSignedInClientsData() {
        AppHarness.signIn()
        start()
        rule.waitText("2024-0173")
        tab("Документы")
        rule.waitText("Паспорт")
        tab("Платежи")
        rule.waitText("Платёж 3")
        tab("Чат")
        rule.waitText("Здравствуйте")
    }

    @Test
    fun homeOpenCaseCardsAndLinks() {
        AppHarness.signIn()
        start()
        rule.waitText("Петрова Анна")
        rule.waitText("1 из 4")
        click("+79001112233")
        // Tapping the phone number must start an intent whose data is that number's tel: URI.
        assertEquals("tel:+79001112233", nextStarted().data.toString())
        click("Вопросы")
        rule.waitText("юрист ответит")
        rule.onNodeWithText("Закрыть").performClick()
        click("Загрузить")
        rule.waitText("Справка о доходах")
        tab("Главная")
        click("Оплатить счёт")
        rule.waitText("Платёж 3")
        tab("Главная")
        click("Пригласить")
        rule.waitText("Хочу заказать")
        tab("Главная")
        // Clicking the one-letter control must open the screen that holds the change-password row.
        click("И")
        rule.waitText("Сменить пароль")
    }

    @Test
    fun caseNotOpenedLeadsToChat() {
        val phone = "79990001122"
        // Signs in by SMS with a number whose case is not open yet, so Home shows the empty-case
        // state.
        AppHarness.signInBySms(server, phone)
        start()
        rule.waitText("Дело ещё не открыто")
        click("Написать в чат")
        rule.waitText("Сообщение...")
    }

    @Test
    fun caseUnavailableRetryReloads() {
        AppHarness.signIn()
        val port = server.port
        // The port is kept so the server can restart on the address the app already uses. Stopping
        // it before launch makes the first case load fail.
        server.stop()
        start()
        rule.waitText("Данные по делу временно недоступны")
        server.start(port)
        click("Повторить")
        rule.waitText("2024-0173")
    }

    @Test
    fun unavailableSourceWinsOverAnOpenCase() {
        AppHarness.signIn("79990003344", "secret3")
        start()
        rule.waitText("Данные по делу временно недоступны")
        // With substring matching, the case number must not appear anywhere once the data source
        // reports it is unavailable.
        rule.onNodeWithText("2024-0200", substring = true, useUnmergedTree = true).assertDoesNotExist()
    }

    @Test
    fun promoCtaAndDismissShowTheNextUnseen() {
        AppHarness.signIn()
        start()
        rule.waitText("Банкротный доктор")
        // Closes the first promo through its content description, after which the next unseen
        // promo must take its place.
        rule.onNodeWithContentDescription("Закрыть", useUnmergedTree = true).performScrollTo().performClick()
        rule.waitText("Рассрочка платежей")
        click("К платежам")
        rule.waitText("Платёж 3")
    }

    @Test
    fun deepLinksOpenChatOnColdStartAndHomeOnNewIntent() {
        AppHarness.signIn()
        val scenario = start("open_chat")
        rule.waitText("Здравствуйте")
        scenario.onActivity {
            // onNewIntent with open_home must move the running activity from chat back to Home.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent().putExtra("open_home", true))
        }
        rule.waitText("2024-0173")
    }
}
