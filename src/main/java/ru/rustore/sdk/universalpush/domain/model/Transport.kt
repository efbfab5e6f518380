/*
 * Tags each UniversalRemoteMessage with its delivery route; the RuStore mapper always sets VKCM.
 */
package ru.rustore.sdk.universalpush.domain.model

/**
 * The transport a message came by; analytics events send the lowercased name.
 */
enum class Transport {
    UNKNOWN,
    FCM,
    VKCM,
}
