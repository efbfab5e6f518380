/*
 * Holds a notification id and its timestamp, stored as one row.
 */
package ru.rustore.sdk.universalpush.data.dto

internal class NotificationIdDto {
    val id: String

    val timestamp: Long

    constructor(id: String, timestamp: Long) {
        this.id = id
        this.timestamp = timestamp
    }
}
