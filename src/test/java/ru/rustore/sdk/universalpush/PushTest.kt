/*
 * Robolectric tests of push handling from the app's start. Launching MainActivity sets up
 * FirebaseApp and the universal push client. FirebasePushService is built with
 * Robolectric.setupService and fed RemoteMessage objects or new tokens directly. Results are read
 * from the shadow NotificationManager, from the activity a notification's intent starts, or from
 * the push tokens BackendStub has stored for the client. Service and server work posts back to the
 * main looper, so waitFor idles that looper while it polls. PlayServicesToken.issue sets
 * beforehand the token that the Firebase side will report.
 */
package ru.rustore.sdk.universalpush

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.PlayServicesToken
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rustore.sdk.universalpush.firebase.services.FirebasePushService
import ru.solbevex.messenger.MainActivity
import testing.AppHarness
import testing.waitText

/** Push, from the app's start: the host hands FirebasePushService a message or a token as Android would. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A new server per test instance, stopped in stop() after each test.
     */
    private val server = AppHarness.start()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    /**
     * The getter fetches the manager again on every read; the !! asserts that the system service
     * exists.
     */
    private val nm get() = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)!!

    /**
     * The shadow lists the notifications currently posted, so its size counts what the app has
     * shown.
     */
    private fun notifications(): List<Notification> = shadowOf(nm).allNotifications

    private fun waitFor(cond: () -> Boolean) {
        // The condition is checked about every 50 ms for up to ten seconds. The main looper is
        // idled each time so posted callbacks run.
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // A final assert makes a time-out fail the test instead of returning as if the condition
        // held.
        assertTrue(cond())
    }

    /** A universal push as the server sends it: its id, the notification part, and the app's data. */
    private fun push(id: String, notification: String, vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        // The id and the notification JSON go under these two fixed keys; each data pair becomes
        // one more string extra in the same Bundle that RemoteMessage wraps.
        putString("universal-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f", id)
        putString("notification-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f", notification)
        data.forEach { (k, v) -> putString(k, v) }
    })

    /**
     * Every call creates a new service instance and runs its onCreate, so a repeated delivery
     * reaches a different instance than the first one.
     */
    private fun service() = Robolectric.setupService(FirebasePushService::class.java)

    @Test
    fun startSetsUpFirebaseAndTheUniversalClient() {
        ActivityScenario.launch(MainActivity::class.java)
        // Starting the activity must already have initialised the default FirebaseApp with this
        // project id.
        assertEquals("cfs-placeholder", FirebaseApp.getInstance().options.projectId)
        // The client asks its Firebase provider: the token Play services hold is what it answers.
        PlayServicesToken.issue("fcm-setup")
        var tokens: Map<String, String>? = null
        // The listener may run on another thread, so the captured value is awaited with waitFor
        // instead of being read at once.
        RuStoreUniversalPushClient.getTokens().addOnSuccessListener { tokens = it }
        waitFor { tokens != null }
        assertEquals(mapOf("firebase" to "fcm-setup"), tokens)
    }

    @Test
    fun pushShowsOnceOnItsChannel() {
        ActivityScenario.launch(MainActivity::class.java)
        // The channel_id in the notification JSON chooses the channel the notification is posted
        // on.
        val message = push("push-show-1", """{"title":"Новое сообщение","body":"Юрист ответил","channel_id":"cfs_messages"}""")
        service().onMessageReceived(message)
        waitFor { notifications().size == 1 }
        val shown = notifications()[0]
        assertEquals("cfs_messages", shown.channelId)
        assertEquals("Новое сообщение", shown.extras.getString(Notification.EXTRA_TITLE))
        // The same push id is delivered again to a new instance. The sleep and looper idle give it
        // time to post, and the count staying at one shows duplicates are dropped by id across
        // instances.
        service().onMessageReceived(message)
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notifications().size)
    }

    @Test
    fun tapOnPushOpensChatTab() {
        AppHarness.signIn()
        // No activity is running when this push arrives, and the open_chat data pair decides where
        // a tap leads.
        service().onMessageReceived(push("push-tap-1", """{"title":"Чат","body":"Новое сообщение"}""", "open_chat" to "true"))
        waitFor { notifications().size == 1 }
        // Launching the PendingIntent's saved intent does what a tap would; the greeting text
        // shows that the chat tab opened.
        ActivityScenario.launch<MainActivity>(shadowOf(notifications()[0].contentIntent).savedIntent)
        rule.waitText("Здравствуйте")
    }

    @Test
    fun pushTokensReachServerAndLogoutClearsThem() {
        // The token is issued before sign-in and launch, so the first registration with the server
        // already carries it.
        PlayServicesToken.issue("fcm-1")
        AppHarness.signIn()
        ActivityScenario.launch(MainActivity::class.java)
        rule.waitText("Петрова Анна")
        waitFor { server.pushTokensOf("c100001").first == "fcm-1" }
        // A rotated token delivered through onNewToken must replace the stored one on the server.
        service().onNewToken("fcm-2")
        waitFor { server.pushTokensOf("c100001").first == "fcm-2" }
        rule.onNodeWithText("И", useUnmergedTree = true).performClick()
        rule.onNodeWithText("Выйти", useUnmergedTree = true).performScrollTo().performClick()
        // Two nodes read Выйти once the dialog is open; the isDialog ancestor picks the confirming
        // button instead of the first one.
        rule.onNode(hasText("Выйти") and hasAnyAncestor(isDialog()), useUnmergedTree = true).performClick()
        // After logout the server holds an empty string in place of the token.
        waitFor { server.pushTokensOf("c100001").first == "" }
    }
}
