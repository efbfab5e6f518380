// Stand-in for the RuStore push client logger (ru.rustore.sdk.pushclient.common.logger), which no
// registry serves: only the members the app calls.
package ru.rustore.sdk.pushclient.common.logger

import android.util.Log

interface Logger : com.vk.push.common.Logger

class DefaultLogger(private val tag: String) : Logger {
    override fun createLogger(tag: String): Logger = DefaultLogger("${this.tag}:$tag")

    override fun warn(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }
}
