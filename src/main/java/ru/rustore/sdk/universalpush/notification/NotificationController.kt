/*
 * Posts a UniversalNotification as a system notification and reports whether the user can see it.
 * showNotification downloads the optional image, then picks the icon, color and channel, each
 * falling back from payload to manifest to a built-in default. It passes these to the
 * NotificationCreator and posts the result.
 */
package ru.rustore.sdk.universalpush.notification

import android.graphics.Bitmap
import android.graphics.Color
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import java.util.UUID
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import ru.solbevex.messenger.R
import ru.rustore.sdk.universalpush.domain.model.UniversalNotification
import ru.rustore.sdk.universalpush.logger.Logger
import ru.rustore.sdk.universalpush.messaging.NotificationResourceType

internal class NotificationController(
    private val context: Context,
    private val creator: NotificationCreator,
    private val manifest: ManifestReader,
    private val downloader: ImageDownloader,
    logger: Logger
) {

    private val logger = logger.createLogger("NotificationController")

    private val notificationManager by lazy { NotificationManagerCompat.from(context) }

    private suspend fun downloadImage(url: String): Bitmap? {
        return try {
            // Only a timeout becomes null; any other download failure propagates to the caller of
            // showNotification.
            withTimeout(5000L) {
                downloader.download(url) as Bitmap?
            }
        } catch (t: TimeoutCancellationException) {
            logger.warn("Unable to download image for 5000 ms")
            null
        }
    }

    suspend fun showNotification(notification: UniversalNotification, data: Map<String, String>): Boolean {
        logger.info("Show notification requested")

        // A blank image field is no URL, which the downloader rejects; the notification then goes
        // without a picture.
        val bitmap = notification.image?.takeIf { it.isNotBlank() }?.let { downloadImage(it) }
        // This value is random per call, so a new notification normally does not replace an
        // earlier one. The same value is the tap intent's request code.
        val requestId = UUID.randomUUID().hashCode()

        // getIdentifier returns 0 when no drawable has the payload's name. An unknown name
        // therefore falls through to the manifest icon and then to the SDK default, just as a
        // blank one does.
        val icon = if (notification.icon.isNullOrBlank()) {
            0
        } else {
            context.resources.getIdentifier(notification.icon, "drawable", context.packageName)
        }.takeIf { it != 0 }?.let {
            Pair(it, NotificationResourceType.PAYLOAD)
        } ?: manifest.getNotificationIcon()?.let {
            Pair(it, NotificationResourceType.MANIFEST)
        } ?: Pair(
            R.drawable.universalpush_default_notification_icon,
            NotificationResourceType.DEFAULT_SDK
        )

        // A payload value that Color.parseColor rejects, such as "blue-ish", is logged and
        // replaced by the manifest color instead of failing the notification.
        val color = notification.color.takeIf { it?.isNotBlank() == true }?.let {
            try {
                Pair(Color.parseColor(it), NotificationResourceType.PAYLOAD)
            } catch (t: IllegalArgumentException) {
                logger.error("Could not parse color: $it")
                null
            }
        } ?: Pair(manifest.getNotificationColor(), NotificationResourceType.MANIFEST)

        val channelId = if (notification.channelId.isNullOrBlank().not()) {
            notification.channelId!!.also {
                logger.info("Using channel from payload: $it")
            }
        } else {
            val manifestChannelId = manifest.getDefaultNotificationChannelId()
            if (manifestChannelId.isNullOrBlank().not()) {
                manifestChannelId!!.also {
                    logger.info("Using channel from manifest: $it")
                }
            } else {
                // This runs only when neither the payload nor the manifest names a channel; the
                // default channel is created before its id is used.
                DefaultChannelManager(context)
                    .also {
                        it.createChannelIfRequired()
                        logger.info("Using default channel")
                    }.getChannelId()
            }
        }

        val built = creator.create(
            notification.title ?: "",
            notification.body,
            bitmap,
            icon.first,
            color.first,
            if (notification.clickAction.isNullOrBlank()) {
                // The creator maps ACTION_MAIN to the app's launch intent.
                DEFAULT_INTENT_ACTION
            } else {
                notification.clickAction
            },
            channelId,
            requestId,
            data
        )
        // A missing post-notification permission is logged, and the method still goes on to report
        // visibility.
        try {
            notificationManager.notify(requestId, built)
        } catch (t: SecurityException) {
            logger.warn("Post notification permission is missing")
        }

        // The result comes from current settings, not from notify. It is false when the app's
        // notifications are off or the channel's importance is NONE; an unknown channel yields
        // null, which counts as visible.
        if (notificationManager.areNotificationsEnabled().not()) {
            return false
        }
        return notificationManager.getNotificationChannelCompat(channelId)
            ?.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }

    companion object {
        const val DEFAULT_INTENT_ACTION = Intent.ACTION_MAIN
    }
}
