/*
 * Robolectric UI tests of the Partnership tab: the referral form's validation and sending, a
 * one-time order request, and the promo link. openTab signs in, opens the tab and waits for its
 * form. Results are checked through toasts and through the chat messages BackendStub stored for
 * client c100001, filtered by their bracketed prefixes.
 */
package ui.partnership

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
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
import testing.openTab
import testing.waitText
import testing.waitToast

/** The Partnership tab, signed in against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class PartnershipTest {
    private val server = AppHarness.start()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    /**
     * Waiting for the phone label means the form's text fields exist before type() looks them up.
     */
    private fun openTab(): ActivityScenario<MainActivity> {
        AppHarness.signIn()
        val scenario = rule.openTab("Партнёрство")
        rule.waitText("Телефон")
        return scenario
    }

    /** Field 0 is the name, 1 the phone. */
    private fun type(field: Int, text: String) = rule.onAllNodes(hasSetTextAction())[field].performTextReplacement(text)

    /**
     * Only this client's referral messages are kept, so other chat traffic doesn't affect the
     * checks.
     */
    private fun sent() = server.messagesOf("c100001").map { it.text }.filter { it.startsWith("[РЕФЕРАЛ]") }

    @Test
    fun referralIsSentWithOnePlusSeven() {
        openTab()
        type(0, "Иван")
        // The formatted phone is sent with its spaces, brackets and dashes removed and a single
        // leading +7, as the expected message shows.
        type(1, "+7 (900) 123-45-67")
        rule.onNodeWithText("Отправить", useUnmergedTree = true).performScrollTo().performClick()
        rule.waitToast("Заявка отправлена")
        assertEquals(listOf("[РЕФЕРАЛ] Имя: Иван, Телефон: +79001234567"), sent())
        // After a successful send, the name no longer appears anywhere, so the form was cleared.
        rule.onNodeWithText("Иван", useUnmergedTree = true).assertDoesNotExist()
    }

    @Test
    fun referralRejectsShortNameAndPhone() {
        openTab()
        // Both fields are invalid at first, but only the name error shows, so the name is checked
        // before the phone; once the name is fixed, the six-digit phone is rejected next.
        type(0, "И")
        type(1, "900123")
        rule.onNodeWithText("Отправить", useUnmergedTree = true).performScrollTo().performClick()
        rule.waitToast("Введите имя")
        type(0, "Иван")
        rule.onNodeWithText("Отправить", useUnmergedTree = true).performScrollTo().performClick()
        rule.waitToast("Введите корректный телефон")
        // Pending UI work settles before the server is checked to hold no referral at all.
        rule.waitForIdle()
        assertEquals(emptyList<String>(), sent())
    }

    @Test
    fun doctorOrderIsSentOnce() {
        openTab()
        rule.onNodeWithText("Хочу заказать", useUnmergedTree = true).performScrollTo().performClick()
        rule.waitToast("Запрос отправлен оператору")
        // After the first tap the button reads Отправляем…, and tapping it again must not send a
        // second order, as the count of one shows.
        rule.onAllNodesWithText("Отправляем…", useUnmergedTree = true)[0].performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(1, server.messagesOf("c100001").count { it.text == "[ЗАКАЗ: Банкротный доктор]" })
    }

    @Test
    fun partnerPromoCtaOpensItsLink() {
        openTab()
        rule.waitText("Приведи друга")
        rule.onNodeWithText("Узнать условия", useUnmergedTree = true).performScrollTo().performClick()
        // The promo's call-to-action must start a VIEW intent for the partners page on the
        // server's host.
        assertViewOpened("https://127.0.0.1/partners")
    }
}
