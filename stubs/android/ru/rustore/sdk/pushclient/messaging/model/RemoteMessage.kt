// Stand-in for the RuStore push message (ru.rustore.sdk.pushclient.messaging.model), which no
// registry serves: only the members the app reads.
package ru.rustore.sdk.pushclient.messaging.model

class RemoteMessage(
    val data: Map<String, String>,
    val rawData: ByteArray?,
    val from: String?,
    val collapseKey: String?,
    val messageId: String?,
    val ttl: Int,
    val priority: Int,
)
