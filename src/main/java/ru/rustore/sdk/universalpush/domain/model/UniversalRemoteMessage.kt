/*
 * Transport-neutral form of a received push message, holding the data map, optional raw bytes and
 * notification, and delivery metadata. ttl defaults to 0, and priority takes the constants below,
 * defaulting to PRIORITY_UNKNOWN (0).
 */
package ru.rustore.sdk.universalpush.domain.model

class UniversalRemoteMessage(
    val data: Map<String, String>,
    val rawData: ByteArray?,
    val notification: UniversalNotification?,
    val senderId: String? = null,
    val from: String? = null,
    val to: String? = null,
    val collapseKey: String? = null,
    val messageId: String? = null,
    val messageType: String? = null,
    val sentTime: Long? = null,
    val ttl: Int = 0,
    val priority: Int = PRIORITY_UNKNOWN,
    val transport: Transport = Transport.UNKNOWN,
) {
    companion object {
        const val PRIORITY_UNKNOWN = 0
        const val PRIORITY_HIGH = 1
        const val PRIORITY_NORMAL = 2
    }
}
