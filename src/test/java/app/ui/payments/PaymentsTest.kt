/*
 * Drives the Payments tab through its UI against a local back end that is started for each test
 * and stopped after it. Each test signs in, opens the tab, waits for rendered text and then taps
 * buttons. It then checks either the link that was opened or the chat messages the back end
 * recorded for client c100001, so a repeated tap that sent a second request shows up as a count
 * above one.
 */
package app.ui.payments

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.solbevex.messenger.MainActivity
import testing.AppHarness
import testing.assertViewOpened
import testing.checkTabPlaceholders
import testing.openTab
import testing.waitText
import testing.waitToast

/** The Payments tab, signed in against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    /**
     * Started while the instance is built, before any rule or test runs, and stopped in stop after
     * every test; JUnit builds a fresh instance per test, so each test starts from fresh server
     * data.
     */
    private val server = AppHarness.start()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    /**
     * Sign-in comes first so the session is stored before the activity launches; the app then
     * starts past the welcome screen and the tab is reachable.
     */
    private fun openTab(): ActivityScenario<MainActivity> {
        AppHarness.signIn()
        return rule.openTab("Платежи")
    }

    @Test
    fun loadShowsScheduleAndInvoiceOpensPaymentPage() {
        openTab()
        rule.waitText("ГРАФИК ПЛАТЕЖЕЙ")
        rule.waitText("Платёж 3")
        rule.waitText("СЧЕТА К ОПЛАТЕ")
        // The first Pay button belongs to an invoice that carries a payment link, so the tap opens
        // a view intent for that URL instead of sending a request.
        rule.onAllNodesWithText("Оплатить", useUnmergedTree = true)[0].performScrollTo().performClick()
        assertViewOpened("https://127.0.0.1/pay/1")
    }

    @Test
    fun earlyPaymentRequestIsSentOnce() {
        openTab()
        rule.waitText("Со скидкой")
        rule.onNodeWithText("Со скидкой", useUnmergedTree = true).performScrollTo().performClick()
        rule.waitToast("Запрос отправлен оператору")
        // After the first tap the button label changes to the sending text; tapping it again must
        // not send a second request, which the count below checks.
        rule.onAllNodesWithText("Отправляем…", useUnmergedTree = true)[0].performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(1, server.messagesOf("c100001").count { it.text == "[ЗАКАЗ: Досрочное погашение]" })
    }

    @Test
    fun invoiceWithoutLinkRequestsCallOnce() {
        openTab()
        rule.waitText("СЧЕТА К ОПЛАТЕ")
        // The second Pay button belongs to an invoice without a link, so the tap asks for a call
        // instead; the repeat tap below must leave exactly one such message.
        rule.onAllNodesWithText("Оплатить", useUnmergedTree = true)[1].performScrollTo().performClick()
        rule.waitToast("Запрос отправлен оператору")
        rule.onAllNodesWithText("Оплатить", useUnmergedTree = true)[1].performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(1, server.messagesOf("c100001").count { it.text == "Назначьте время, когда можно созвониться по счёту «Платёж 3»." })
    }

    @Test
    fun placeholdersForUnavailableSourceAndCaseNotOpened() = rule.checkTabPlaceholders(server, "Платежи",
        "График платежей появится после восстановления связи", "График платежей появится, когда юрист подключит вас к делу")
}
