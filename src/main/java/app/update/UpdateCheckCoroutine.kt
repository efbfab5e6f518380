/*
 * Fetches update info on the IO dispatcher, then, in the caller's context, stores it in the
 * Compose state. If the device is too old, it shows a toast instead and leaves the state
 * unchanged.
 */
package app.update

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateCheckCoroutine(
    private val context: Context,
    private val state: MutableState<UpdateInfo?>,
) {
    /** Запрашивает информацию об обновлении и кладёт её в [state], если устройство подходит по версии Android. */
    public suspend operator fun invoke() {
        val payload = withContext(Dispatchers.IO) { PendingUpdateCoroutine().invoke() } ?: return
        // A minSdk of 0 or less means no limit. For example, minSdk 26 on a device at SDK 24 is
        // rejected.
        if (payload.minSdk > 0 && Build.VERSION.SDK_INT < payload.minSdk) {
            val message = "Это обновление требует Android " + payload.minSdk + "+. " +
                          "На этом устройстве установка недоступна."
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            return
        }
        state.value = payload
    }
}
