/*
 * Receives FCM callbacks and forwards them to RuStoreUniversalPushManager, tagging token and
 * deletion events with the provider name "firebase". Each override calls the base handler first.
 */
package ru.rustore.sdk.universalpush.firebase.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.rustore.sdk.universalpush.RuStoreUniversalPushManager
import ru.rustore.sdk.universalpush.firebase.messaging.toUniversalRemoteMessage

/**
 * Сервис получения событий FCM
 */
open class FirebasePushService : FirebaseMessagingService() {

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        RuStoreUniversalPushManager.processDeletedMessages("firebase")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Messages whose data is not recognised as universal push are dropped without processing.
        if (!RuStoreUniversalPushManager.isUniversalPushMessage(message.data)) return
        RuStoreUniversalPushManager.processMessage(message.toUniversalRemoteMessage())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        RuStoreUniversalPushManager.processToken("firebase", token)
    }
}
