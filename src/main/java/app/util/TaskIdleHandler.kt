/*
 * Runs the task once when a MessageQueue goes idle; returning false removes the handler after that
 * run.
 */
package app.util

import android.os.MessageQueue

class TaskIdleHandler(private val task: () -> Unit) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        task()
        return false
    }
}
