/*
 * Provides one scope whose SupervisorJob keeps a failing child from cancelling the others, and
 * whose Dispatchers.IO keeps that work off the main thread.
 */
package app.work

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The process-wide scope: work launched here outlives the screen that started it.
 */
object AppScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
