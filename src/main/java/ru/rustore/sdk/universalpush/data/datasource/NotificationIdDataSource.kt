/*
 * Thin layer that forwards each call unchanged to NotificationIdDao, so it has the same blocking
 * behaviour and return values.
 */
package ru.rustore.sdk.universalpush.data.datasource

import ru.rustore.sdk.universalpush.data.dao.NotificationIdDao
import ru.rustore.sdk.universalpush.data.dto.NotificationIdDto

internal class NotificationIdDataSource(private val notificationIdDao: NotificationIdDao) {
    suspend fun hasId(id: String) = notificationIdDao.hasId(id = id)

    suspend fun insert(dto: NotificationIdDto) = notificationIdDao.insert(dto)

    suspend fun removeOldNotificationIds() = notificationIdDao.removeOldNotificationIds()
}
