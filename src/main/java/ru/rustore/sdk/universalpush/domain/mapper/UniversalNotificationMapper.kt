/*
 * Parses notification payloads that arrive as JSON strings under two reserved keys of a push
 * message's string data map, one generic and one Android-specific, into UniversalNotification
 * objects. Each parser reads only its own key, and removeNotification strips both keys. The
 * extensions sit on an object, so callers bring them into scope with
 * with(UniversalNotificationMapper).
 */
package ru.rustore.sdk.universalpush.domain.mapper

import org.json.JSONObject
import ru.rustore.sdk.universalpush.domain.model.UniversalNotification
import ru.rustore.sdk.universalpush.utils.getStringOrNull

object UniversalNotificationMapper {

    fun Map<String, String>.removeNotification(): Map<String, String> {
        // The copy leaves the caller's map unchanged; removing a key that is absent does nothing.
        val copiedMap = toMutableMap()
        copiedMap.remove("notification-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f")
        copiedMap.remove("android-notification-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f")
        return copiedMap
    }

    fun Map<String, String>.toUniversalAndroidNotification(): UniversalNotification? {
        // Returns null when the key is absent. A value that is not valid JSON makes the JSONObject
        // constructor throw JSONException, which is not caught here.
        val notificationMapJson = this["android-notification-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f"] ?: return null
        val jsonObjectNotification = JSONObject(notificationMapJson)

        return UniversalNotification(
            title = jsonObjectNotification.getStringOrNull("title"),
            body = jsonObjectNotification.getStringOrNull("body"),
            icon = jsonObjectNotification.getStringOrNull("icon"),
            color = jsonObjectNotification.getStringOrNull("color"),
            image = jsonObjectNotification.getStringOrNull("image"),
            channelId = jsonObjectNotification.getStringOrNull("channel_id"),
            clickAction = jsonObjectNotification.getStringOrNull("click_action"),
        )
    }

    fun Map<String, String>.toUniversalNotification(): UniversalNotification? {
        // Same parsing as the Android variant, but read from the generic key; missing fields
        // become null through getStringOrNull.
        val notificationMapJson = this["notification-b8f2af3a-905e-4918-b6f3-5082ba7b3e8f"] ?: return null
        val jsonObjectNotification = JSONObject(notificationMapJson)

        return UniversalNotification(
            title = jsonObjectNotification.getStringOrNull("title"),
            body = jsonObjectNotification.getStringOrNull("body"),
            icon = jsonObjectNotification.getStringOrNull("icon"),
            color = jsonObjectNotification.getStringOrNull("color"),
            image = jsonObjectNotification.getStringOrNull("image"),
            channelId = jsonObjectNotification.getStringOrNull("channel_id"),
            clickAction = jsonObjectNotification.getStringOrNull("click_action"),
        )
    }
}
