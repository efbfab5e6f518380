/*
 * Receives the install intent that ApkInstallCoroutine builds. For kind 4 it marks the dialog
 * ReadyToInstall and then launches the intent through the launcher held in p2; that branch never
 * reads p0.
 */
package app.update

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * Callbacks with an int [kind]. Kind 4: the update is verified; its install intent goes out through the update gate's launcher, whose result
 * brings the prompt back, and the dialog state becomes ReadyToInstall.
 */
class InstallIntentAction(
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val kind: Int,
) : (Intent) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(intent: Intent) {
        // Any kind other than 4 leaves the state unchanged and launches nothing.
        when (kind) {
            4 -> {
                (p1 as MutableState<UpdateDialogState>).value = UpdateDialogState.ReadyToInstall
                (p2 as ActivityResultLauncher<Intent>).launch(intent)
            }
        }
    }
}
