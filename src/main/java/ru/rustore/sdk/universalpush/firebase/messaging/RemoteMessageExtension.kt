/*
 * Converts a Firebase RemoteMessage into a UniversalRemoteMessage tagged Transport.FCM, copying
 * the metadata fields across unchanged.
 */
package ru.rustore.sdk.universalpush.firebase.messaging

import com.google.firebase.messaging.RemoteMessage
import ru.rustore.sdk.universalpush.domain.mapper.UniversalNotificationMapper
import ru.rustore.sdk.universalpush.domain.model.Transport
import ru.rustore.sdk.universalpush.domain.model.UniversalRemoteMessage

internal fun RemoteMessage.toUniversalRemoteMessage(): UniversalRemoteMessage = with(UniversalNotificationMapper) {
    val universalNotification = data.toUniversalNotification()
    val universalAndroidNotification = data.toUniversalAndroidNotification()

    UniversalRemoteMessage(
        notification = universalAndroidNotification ?: universalNotification,
        data = data.removeNotification(),
        rawData = rawData,
        senderId = senderId,
        from = from,
        to = to,
        collapseKey = collapseKey,
        messageId = messageId,
        messageType = messageType,
        sentTime = sentTime,
        ttl = ttl,
        priority = priority,
        transport = Transport.FCM,
    )
}
