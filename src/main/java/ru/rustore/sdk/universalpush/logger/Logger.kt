/*
 * Five severity levels, from verbose to error, each take a message and a throwable that defaults
 * to null, so callers can log without one.
 */
package ru.rustore.sdk.universalpush.logger

/**
 * Logger of the universal push code; createLogger gives a child logger for a tag.
 */
interface Logger {
    fun createLogger(tag: String): Logger

    fun verbose(message: String, throwable: Throwable? = null)

    fun debug(message: String, throwable: Throwable? = null)

    fun info(message: String, throwable: Throwable? = null)

    fun warn(message: String, throwable: Throwable? = null)

    fun error(message: String, throwable: Throwable? = null)
}
