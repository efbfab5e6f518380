/*
 * Records notification ids so each is accepted only once, and exposes the trim of old ids.
 */
package ru.rustore.sdk.universalpush.data.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.rustore.sdk.universalpush.data.datasource.NotificationIdDataSource
import ru.rustore.sdk.universalpush.domain.mapper.UniversalRemoteMessageIdMapper

internal class UniversalPushRepository(
    private val notificationIdDataSource: NotificationIdDataSource,
    private val universalRemoteMessageIdMapper: UniversalRemoteMessageIdMapper,
) {
    /*
        Используем блокировку для того, чтобы предотвратить потенциально
        возможные дубликаты
    */
    private val mutex = Mutex()

    suspend fun insertIfNotContains(remoteMessageId: String): Boolean {
        // The lock makes the check and the insert one step for callers sharing this instance, so
        // two concurrent calls with the same id cannot both return true.
        mutex.withLock {
            // An existing id returns false from the function; withLock, being inline, releases the
            // lock on this return.
            notificationIdDataSource.hasId(id = remoteMessageId).takeIf { it }?.let {
                return false
            }
            val dto = universalRemoteMessageIdMapper.toNotificationIdDto(
                universalMessageId = remoteMessageId
            )
            notificationIdDataSource.insert(dto = dto)
            return true
        }
    }

    suspend fun removeOldNotificationIds() = notificationIdDataSource.removeOldNotificationIds()
}
