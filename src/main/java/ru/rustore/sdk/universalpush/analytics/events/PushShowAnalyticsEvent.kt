/*
 * Analytics event for a shown push, built only through create; unlike the receive and skip events,
 * its params hold just the push id, under the same key.
 */
package ru.rustore.sdk.universalpush.analytics.events

import ru.rustore.sdk.universalpush.analytics.AnalyticsEvent

internal class PushShowAnalyticsEvent private constructor(
    private val universalPushId: String,
) : AnalyticsEvent(eventName = "vkcm_universal_sdk_show_push") {

    companion object {
        fun create(universalPushId: String) =
            PushShowAnalyticsEvent(
                universalPushId = universalPushId
            )
    }

    override val params: Map<String, String>
        get() = buildMap {
            put("universal_push_id", universalPushId)
        }
}
