/*
 * Analytics event for a received push, built only through create; params is rebuilt from the push
 * id and transport on every read, with the same keys as the duplicate-skip event.
 */
package ru.rustore.sdk.universalpush.analytics.events

import ru.rustore.sdk.universalpush.analytics.AnalyticsEvent
import ru.rustore.sdk.universalpush.domain.model.Transport

internal class PushReceiveAnalyticsEvent private constructor(
    private val universalPushId: String,
    private val transport: Transport,
) : AnalyticsEvent(eventName = "vkcm_universal_sdk_receive_push") {

    companion object {
        fun create(
            universalPushId: String,
            transport: Transport,
        ) = PushReceiveAnalyticsEvent(
            universalPushId = universalPushId,
            transport = transport,
        )
    }

    override val params: Map<String, String>
        get() = buildMap {
            put("universal_push_id", universalPushId)
            // Transport is sent as its enum name in lowercase.
            put("transport", transport.name.lowercase())
        }
}
