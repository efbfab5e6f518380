/*
 * Builds the Notification that NotificationController posts: title, text, small icon, optional
 * color and picture, and a tap intent that opens this app.
 */
package ru.rustore.sdk.universalpush.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

internal class NotificationCreatorImpl(private val context: Context) : NotificationCreator {

    override fun create(
        title: String,
        body: String?,
        bitmap: Bitmap?,
        icon: Int,
        color: Int?,
        intentAction: String,
        channelId: String,
        requestCode: Int,
        data: Map<String, String>
    ): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    if (intentAction == Intent.ACTION_MAIN) {
                        // ACTION_MAIN means "open the app": the package's launch intent is used,
                        // and a bare ACTION_MAIN intent only when the app has no launcher entry.
                        context.packageManager.getLaunchIntentForPackage(context.packageName)
                            ?: Intent(intentAction)
                    } else {
                        Intent(intentAction)
                    }.also {
                        // Setting the package keeps the intent within this app. CLEAR_TOP removes
                        // activities above an existing instance of the target.
                        it.`package` = context.packageName
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // The push data's open_chat/open_home flags tell MainActivity which tab to open.
                        it.putExtra("open_chat", data["open_chat"] == "true").putExtra("open_home", data["open_home"] == "true")
                    },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setSmallIcon(icon)
        color?.let {
            notificationBuilder.color = it
        }
        if (bitmap != null) {
            // The image is the large icon when collapsed; bigLargeIcon(null) hides it when
            // expanded so the picture is not shown twice.
            notificationBuilder
                .setLargeIcon(bitmap)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null as Bitmap?)
                )
        }
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true)
        return notificationBuilder.build()
    }
}
