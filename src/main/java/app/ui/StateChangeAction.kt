/*
 * Turns one MutableState into a click callback whose effect depends on kind: toggle, set, clear,
 * or mark an update download as failed. Every branch writes through state.value, so anything
 * reading that state recomposes.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.update.DownloadStatus
import app.update.UpdateDialogState
import app.update.withStatus

/**
 * Callbacks over one state, with an int [kind].
 * 1-3, 11-13: flip a password field's visibility (auth/ActionSlot 0-2; 4-6 in the change-password
 * dialog). 14, 15, 17: raise a flag (password dialog, FAQ dialog, update prompt dismissed by "Позже").
 * 7, 16: lower a flag (Home "Вопросы" dialog, the profile name dialog). 18: the update download
 * failed (the update dialog state).
 */
class StateChangeAction(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            1, 2, 3, 11, 12, 13 -> {
                val flag = state as MutableState<Boolean>
                flag.value = !flag.value
            }
            14, 15, 17 -> (state as MutableState<Boolean>).value = true
            7, 16 -> (state as MutableState<Boolean>).value = false
            18 -> {
                val status = state as MutableState<UpdateDialogState>
                // The current value is passed in, but withStatus picks its result from the status
                // alone, so this always stores UpdateDialogState.Prompt.
                status.value = withStatus(status.value, DownloadStatus.DownloadFailed)
            }
        }
        // Unit is returned for every kind, unknown ones included, which satisfies the () -> Any?
        // type.
        return Unit
    }
}
