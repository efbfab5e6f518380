/*
 * Launches MainActivity with no saved session through createAndroidComposeRule and checks the
 * welcome screen's two sign-in buttons, and that both of the app's notification channels exist
 * right after start. The server field is set up when the test instance is constructed, before the
 * rule launches the activity, so AppHarness.start has already published the back end's base URL by
 * then.
 */
package ru.solbevex.messenger

import android.app.NotificationManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppHarness

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = AppHarness.start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsWelcomeAndCreatesChannels() {
        // Waits until the composition and the main looper are idle, so the first frame of the
        // welcome screen is present before the assertions run.
        rule.waitForIdle()
        rule.onNodeWithText("Войти").assertIsDisplayed()
        rule.onNodeWithText("Войти по паролю").assertIsDisplayed()
        val nm = rule.activity.getSystemService(NotificationManager::class.java)!!
        assertNotNull(nm.getNotificationChannel("cfs_messages"))
        assertNotNull(nm.getNotificationChannel("cfs_case_status"))
        server.stop()
    }
}
