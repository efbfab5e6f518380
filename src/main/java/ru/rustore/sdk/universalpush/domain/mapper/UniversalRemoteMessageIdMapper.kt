/*
 * Wraps a message id in a NotificationIdDto stamped with the wall-clock time in milliseconds at
 * the moment of mapping.
 */
package ru.rustore.sdk.universalpush.domain.mapper

import ru.rustore.sdk.universalpush.data.dto.NotificationIdDto

internal class UniversalRemoteMessageIdMapper {

    fun toNotificationIdDto(universalMessageId: String): NotificationIdDto {
        return NotificationIdDto(
            id = universalMessageId,
            timestamp = System.currentTimeMillis(),
        )
    }
}
