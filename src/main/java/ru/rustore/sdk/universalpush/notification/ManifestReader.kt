/*
 * Supplies notification defaults from the app's own manifest so callers get the icon, colour and
 * default channel without touching PackageManager. The implementation reads the metadata bundle
 * once, lazily, on the first getter call, and each getter maps a missing key to null.
 */
package ru.rustore.sdk.universalpush.notification

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Notification defaults the app declares as <meta-data> in its manifest; null when not declared.
 */
interface ManifestReader {
    fun getNotificationIcon(): Int?

    fun getNotificationColor(): Int?

    fun getDefaultNotificationChannelId(): String?
}

/**
 * Reads the FCM notification meta-data keys (icon and colour as resources, channel id as text).
 */
internal class ManifestReaderImpl(private val context: Context) : ManifestReader {

    /**
     * A null bundle means the app declares no meta-data at all, and every getter then returns
     * null.
     */
    private val metaData by lazy {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }

    /**
     * Bundle.getInt returns 0 for an absent key, so 0 is treated as not declared.
     */
    override fun getNotificationIcon(): Int? =
        metaData?.getInt("com.google.firebase.messaging.default_notification_icon")?.takeIf { it != 0 }

    /**
     * The meta-data holds a colour resource id, and ContextCompat.getColor resolves it to the ARGB
     * int, so callers never see the id.
     */
    override fun getNotificationColor(): Int? =
        metaData?.getInt("com.google.firebase.messaging.default_notification_color")?.takeIf { it != 0 }
            ?.let { ContextCompat.getColor(context, it) }

    override fun getDefaultNotificationChannelId(): String? =
        metaData?.getString("com.google.firebase.messaging.default_notification_channel_id")
}
