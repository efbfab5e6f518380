/*
 * Shares the activity's foreground flag across threads; @Volatile makes each write visible to code
 * that reads pollingEnabled on another thread.
 */
package app.util

object AppForeground {
    /** Whether MainActivity is in the foreground (set in onResume, cleared in onPause). */
    @Volatile
    @JvmField
    var activityInForeground: Boolean = false

    /** Chat polling runs only while the app is in the foreground. */
    val pollingEnabled: Boolean get() = activityInForeground
}
