// Stand-in for the VK push crash reporter (com.vk.push.core.data.repository), which no registry
// serves: only the members the app calls.
package com.vk.push.core.data.repository

fun interface CrashReporterRepository {
    fun report(throwable: Throwable, message: String?)
}
