/*
 * Tests NotificationController's fallback order for small icon, colour and channel: the payload
 * first, then a fake ManifestReader, then the library defaults. show builds a controller with
 * NotificationCreatorImpl and a given ImageDownloader, posts one notification to the Robolectric
 * NotificationManager and returns it. Each call cancels everything first, so the cases within the
 * one test don't see each other's notifications.
 */
package ru.rustore.sdk.universalpush.notification

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rustore.sdk.universalpush.domain.model.UniversalNotification
import ru.rustore.sdk.universalpush.logger.DefaultLogger
import ru.solbevex.messenger.R

/** Icon, colour and channel of a shown push: the payload's, then the manifest's, then the defaults. */
@RunWith(RobolectricTestRunner::class)
class NotificationControllerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val nm = context.getSystemService(NotificationManager::class.java)!!

    /**
     * The manifest fake returns fixed values; null stands for a manifest entry that is not
     * declared.
     */
    private class Manifest(val icon: Int?, val color: Int?, val channel: String?) : ManifestReader {
        override fun getNotificationIcon() = icon
        override fun getNotificationColor() = color
        override fun getDefaultNotificationChannelId() = channel
    }

    /**
     * The default downloader returns this 4×4 bitmap for any URL, so a picture appears whenever
     * the controller asks for one.
     */
    private val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    private fun show(
        notification: UniversalNotification,
        manifest: ManifestReader,
        downloader: ImageDownloader = object : ImageDownloader {
            override suspend fun download(url: String): Any? = picture
        },
    ): Notification {
        // single() below throws unless exactly one notification is posted, so earlier ones are
        // cancelled first.
        nm.cancelAll()
        runBlocking {
            // showNotification suspends, since it may download the image, so runBlocking waits for
            // it to finish; an empty data map is passed.
            NotificationController(context, NotificationCreatorImpl(context), manifest, downloader, DefaultLogger())
                .showNotification(notification, emptyMap())
        }
        return shadowOf(nm).allNotifications.single()
    }

    @Test
    fun payloadThenManifestThenDefaults() {
        // This manifest serves both the fall-through case and the blank-image case below.
        val manifest = Manifest(R.drawable.ic_launcher, Color.GREEN, "cfs_case_status")

        // The icon name resolves to a drawable resource, #FF0000 parses to Color.RED, the
        // payload's channel is used, and the image URL yields the fake bitmap as EXTRA_PICTURE.
        val fromPayload = show(UniversalNotification("T", "B", image = "http://img", icon = "ic_launcher",
            color = "#FF0000", channelId = "cfs_messages"), Manifest(null, null, null))
        assertEquals(R.drawable.ic_launcher, fromPayload.smallIcon.resId)
        assertEquals(Color.RED, fromPayload.color)
        assertEquals("cfs_messages", fromPayload.channelId)
        assertNotNull(fromPayload.extras.get(Notification.EXTRA_PICTURE))

        // An unknown icon name and an unparsable colour fall through to the manifest.
        val fromManifest = show(UniversalNotification("T", "B", icon = "no_such_icon", color = "not-a-colour"), manifest)
        assertEquals(R.drawable.ic_launcher, fromManifest.smallIcon.resId)
        assertEquals(Color.GREEN, fromManifest.color)
        assertEquals("cfs_case_status", fromManifest.channelId)
        // Without an image field the downloader is never asked, so no picture is attached even
        // though the fake would supply one.
        assertNull(fromManifest.extras.get(Notification.EXTRA_PICTURE))

        // With nothing in the payload or the manifest, the library's default icon and channel are
        // used, and the channel is created under the name checked below.
        val byDefault = show(UniversalNotification("T", "B"), Manifest(null, null, null))
        assertEquals(R.drawable.universalpush_default_notification_icon, byDefault.smallIcon.resId)
        assertEquals("ru.rustore.sdk.universalpush.default_notification_channel", byDefault.channelId)
        assertEquals("Уведомления", nm.getNotificationChannel(byDefault.channelId).name)

        // A blank image field shows the notification without a picture (the downloader rejects a blank URL).
        val blankImage = show(UniversalNotification("T", "B", image = " "), manifest, ImageDownloaderImpl(DefaultLogger()))
        // The notification is still posted when the download is refused; it just has no picture.
        assertNull(blankImage.extras.get(Notification.EXTRA_PICTURE))
    }
}
