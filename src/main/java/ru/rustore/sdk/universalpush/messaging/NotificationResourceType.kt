/*
 * Enum order lists the payload first, then the manifest, then the SDK default.
 */
package ru.rustore.sdk.universalpush.messaging

/**
 * Where a notification resource (icon, colour) was taken from.
 */
enum class NotificationResourceType {
    PAYLOAD,
    MANIFEST,
    DEFAULT_SDK,
}
