package ru.rustore.sdk.universalpush.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import ru.solbevex.messenger.R

/**
 * Менеджер каналов уведомлений, привязан к контексту и при
 * вызове `createChannelIfRequired()` создает канал уведомлений.
 */
class DefaultChannelManager(private val context: Context) {

    companion object {

        private const val CHANNEL_ID = "ru.rustore.sdk.universalpush.default_notification_channel"
    }

    /**
     * @return Идентификатор канала уведомлений
     */
    fun getChannelId() = CHANNEL_ID

    /**
     * Создание канала уведомлений
     */
    fun createChannelIfRequired() {
        val name = context.getString(R.string.universalpush_default_notification_channel_name)
        // Re-creating a channel with the same ID does not add a second channel, so this can run
        // before every notification.
        val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // If the manager service is unavailable, no channel is created and no error is raised.
        notificationManager?.createNotificationChannel(channel)
    }
}
