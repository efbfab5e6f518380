/*
 * Shows a long toast about the failed file check and then runs onFailure, so the message is queued
 * before the failure state is applied.
 */
package app.update

import android.content.Context
import android.widget.Toast
import app.ui.StateChangeAction

/** Main-thread step after a hash mismatch (the file is already deleted): tells the user, then [onFailure]. */
internal class HashMismatchNotice(
    private val context: Context,
    private val onFailure: StateChangeAction,
) {
    operator fun invoke() {
        Toast.makeText(context, "Ошибка обновления: не удалось проверить файл.", Toast.LENGTH_LONG).show()
        onFailure.invoke()
    }
}
