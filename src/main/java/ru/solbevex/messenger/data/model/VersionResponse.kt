/*
 * Serializable version-check reply in which every field has a default, so missing keys decode as
 * zero, empty, false or null.
 */
package ru.solbevex.messenger.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VersionResponse(
    val latest_version_code: Int = 0,
    val latest_version_name: String = "",
    val apk_url: String = "",
    val mandatory: Boolean = false,
    val min_sdk: Int = 0,
    val sha256: String? = null,
)
