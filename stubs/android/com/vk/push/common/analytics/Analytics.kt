// Stand-in for the VK push analytics types (com.vk.push.common.analytics), which no registry
// serves: only the members the app calls.
package com.vk.push.common.analytics

interface AnalyticsTimingsStore

open class BaseAnalyticsEvent @JvmOverloads constructor(
    val eventName: String,
    open val params: Map<String, String> = emptyMap(),
)
