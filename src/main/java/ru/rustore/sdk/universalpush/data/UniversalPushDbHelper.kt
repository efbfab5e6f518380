/*
 * Opens the SQLite database that stores ids of handled notifications, creating the
 * notification_ids table on first use.
 */
package ru.rustore.sdk.universalpush.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

private const val DBVersion = 1
private const val DBName = "UniversalNotification.db"

internal class UniversalPushDbHelper(context: Context) :
    SQLiteOpenHelper(context, DBName, null, DBVersion) {

    override fun onCreate(db: SQLiteDatabase) {
        // _id is the only unique column; notification_id itself may repeat.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS notification_ids (`notification_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, _id INTEGER PRIMARY KEY)"
        )
    }

    /**
     * Any version change, up or down, drops the table and recreates it empty, so all stored ids
     * are lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS notification_ids")
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        onUpgrade(db, oldVersion, newVersion)
}
