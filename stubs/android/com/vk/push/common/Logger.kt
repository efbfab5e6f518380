// Stand-in for the VK push logger (com.vk.push.common.Logger), which no registry serves: only the
// members the app calls.
package com.vk.push.common

interface Logger {
    fun createLogger(tag: String): Logger

    fun warn(message: String, throwable: Throwable? = null)
}
