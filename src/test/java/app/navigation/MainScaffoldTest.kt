package app.navigation

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.credentials.CredentialsStore
import app.http.ApiClient
import backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.solbevex.messenger.MainActivity
import stubs.host.AndroidKeyStoreStandIn

/** The main scaffold and Home (issue 5), signed in against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScaffoldTest {
    private val server = BackendStub.startInProcess()

    init {
        System.setProperty("cfs.baseUrl", server.baseUrl)
        AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tab(label: String) = rule.onNodeWithContentDescription(label, useUnmergedTree = true).performClick()

    private fun click(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).performScrollTo().performClick()

    private fun store(clientId: String, name: String, phone: String, token: String) =
        CredentialsStore.applyUpdate(ApplicationProvider.getApplicationContext(), clientId, name, phone, token, true)

    private fun start(intent: Intent? = null) {
        if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent)
    }

    private fun signInWithCase() {
        val login = runBlocking { ApiClient().login("79123456789", "secret1") }
        store(login.client_id, login.name, "79123456789", login.api_token)
    }

    @Test
    fun homeShowsOpenCaseAndTabsSwitch() {
        signInWithCase()
        start()
        waitText("Петрова Анна")
        waitText("2024-0173")
        waitText("1 из 4")
        tab("Документы")
        waitText("Паспорт")
        tab("Главная")
        waitText("Оплатить счёт")
    }

    @Test
    fun homeLinksOpenTabsProfileAndHelp() {
        signInWithCase()
        start()
        waitText("Пригласить")
        click("Пригласить")
        waitText("Хочу заказать")
        tab("Главная")
        click("Вопросы")
        waitText("юрист ответит")
        rule.onNodeWithText("Закрыть").performClick()
        click("Загрузить")
        waitText("Паспорт")
        tab("Главная")
        waitText("Петрова Анна")
        click("И")
        waitText("Сменить пароль")
    }

    @Test
    fun promoDismissMarksItSeen() {
        signInWithCase()
        start()
        waitText("Подробнее")
        rule.onNodeWithText("Банкротный доктор", useUnmergedTree = true).performScrollTo()
        rule.onNodeWithContentDescription("Закрыть", useUnmergedTree = true).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Подробнее", useUnmergedTree = true).assertDoesNotExist()
    }

    @Test
    fun caseNotOpenedLeadsToChat() {
        val phone = "79990001122"
        val session = runBlocking {
            val api = ApiClient()
            api.requestOtp(phone)
            val ticket = api.verifyOtp(phone, server.lastCode(phone)!!).verification_ticket
            api.authSms(phone, ticket, true)
        }
        store(session.client_id, session.name, phone, session.api_token)
        start()
        waitText("Дело ещё не открыто")
        click("Написать в чат")
        rule.onNodeWithText("Дело ещё не открыто", useUnmergedTree = true).assertDoesNotExist()
    }

    @Test
    fun caseUnavailableOffersRetry() {
        store("c100001", "Иванов Иван", "79123456789", "expired-token")
        start()
        waitText("Данные по делу временно недоступны")
        click("Повторить")
        waitText("Данные по делу временно недоступны")
    }

    @Test
    fun deepLinkOpensChatTab() {
        signInWithCase()
        start(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("open_chat", true))
        waitText("Здравствуйте")
    }
}
