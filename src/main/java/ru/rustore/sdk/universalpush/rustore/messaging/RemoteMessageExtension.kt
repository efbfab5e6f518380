/*
 * Converts a RuStore push-client RemoteMessage into the provider-neutral UniversalRemoteMessage,
 * so listeners handle one message type whatever delivered it. UniversalNotificationMapper reads
 * the notification fields out of the data map and moves them into a notification object. The
 * remaining fields are copied as they are.
 */
package ru.rustore.sdk.universalpush.rustore.messaging

import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage
import ru.rustore.sdk.universalpush.domain.mapper.UniversalNotificationMapper
import ru.rustore.sdk.universalpush.domain.model.Transport
import ru.rustore.sdk.universalpush.domain.model.UniversalRemoteMessage

/**
 * The unnamed null arguments are matched by position. Reordering UniversalRemoteMessage's
 * parameters would shift them silently.
 */
internal fun RemoteMessage.toUniversalRemoteMessage(): UniversalRemoteMessage {
    // The Android-specific notification wins, and the generic one is used only when it is null.
    // Both are always parsed.
    val universalNotification = UniversalNotificationMapper.run {
        val notification = data.toUniversalNotification()
        data.toUniversalAndroidNotification() ?: notification
    }

    // Notification keys are stripped from data so they are not delivered twice. Transport is
    // always VKCM.
    return UniversalRemoteMessage(
        data = with(UniversalNotificationMapper) { data.removeNotification() },
        rawData = this.rawData,
        notification = universalNotification,
        null,
        from = this.from,
        null,
        collapseKey = this.collapseKey,
        messageId = this.messageId,
        null,
        null,
        ttl = this.ttl,
        priority = this.priority,
        transport = Transport.VKCM,
    )
}
