/*
 * Analytics event for a push skipped as a duplicate, built only through create; params is rebuilt
 * from the push id and transport on every read.
 */
package ru.rustore.sdk.universalpush.analytics.events

import ru.rustore.sdk.universalpush.analytics.AnalyticsEvent
import ru.rustore.sdk.universalpush.domain.model.Transport

internal class DuplicatePushSkipAnalyticsEvent private constructor(
    private val universalPushId: String,
    private val transport: Transport,
) : AnalyticsEvent(eventName = "vkcm_universal_sdk_duplicate_skip") {

    companion object {
        fun create(
            universalPushId: String,
            transport: Transport,
        ) = DuplicatePushSkipAnalyticsEvent(
            universalPushId = universalPushId,
            transport = transport,
        )
    }

    override val params: Map<String, String>
        get() = buildMap {
            put("universal_push_id", universalPushId)
            // The enum constant's name is lowercased, so the value matches the constant's spelling
            // apart from case.
            put("transport", transport.name.lowercase())
        }
}
