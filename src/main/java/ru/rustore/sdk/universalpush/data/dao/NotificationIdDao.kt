/*
 * Runs the SQL on notification_ids for the existence check, the insert and the trim. Each call
 * does its work synchronously inside suspendCoroutine and resumes at once, so the query blocks the
 * calling thread.
 */
package ru.rustore.sdk.universalpush.data.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import ru.rustore.sdk.universalpush.data.dto.NotificationIdDto

internal class NotificationIdDao(private val database: SQLiteDatabase) {

    init {
        // Construction fails with IllegalStateException on a closed or read-only database.
        check(database.isOpen && !database.isReadOnly) { "db must be open on RW mode" }
    }

    suspend fun hasId(id: String): Boolean = suspendCoroutine { continuation ->
        val exists = database.rawQuery(
            "SELECT EXISTS(SELECT * FROM notification_ids WHERE notification_id = ?)",
            arrayOf(id)
        ).use { cursor ->
            cursor.moveToFirst()
            // EXISTS always returns one row holding 0 or 1.
            cursor.getInt(0) == 1
        }
        continuation.resume(exists)
    }

    suspend fun insert(dto: NotificationIdDto): Unit = suspendCoroutine { continuation ->
        val data = ContentValues().apply {
            put("notification_id", dto.id)
            put("timestamp", dto.timestamp)
        }
        // Only _id is unique and it is not supplied, so every call adds a row.
        database.insertWithOnConflict(
            "notification_ids",
            null,
            data,
            SQLiteDatabase.CONFLICT_REPLACE
        )
        continuation.resume(Unit)
    }

    /*
        Список полученных push-уведомлений
        не может расти бесконечно, поэтому следует очищать его по мере роста
    */
    suspend fun removeOldNotificationIds(): Unit = suspendCoroutine { continuation ->
        database.execSQL(
            "DELETE FROM notification_ids " +
                    "WHERE _id IN(" +
                    "SELECT _id FROM notification_ids " +
                    "ORDER BY timestamp DESC LIMIT ? OFFSET ?" +
                    ")",
            arrayOf("1", "200")
        )
        // The delete above ranks rows by timestamp, newest first, skips 200 and removes one; with
        // 205 rows only the 201st-newest goes, and with 200 or fewer none does.
        continuation.resume(Unit)
    }
}
