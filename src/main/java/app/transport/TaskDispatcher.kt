package app.transport

import app.ui.ActionInvoker
import com.google.android.gms.tasks.OnSuccessListener

// Shared callback target; mode selects which job the callbacks run on target.
class TaskDispatcher(@JvmField val target: Any, @JvmField val mode: Int) : OnSuccessListener<Any?> {

    override fun onSuccess(value: Any?) {
        // Mode 5 invokes the ActionInvoker.
        if (mode == 5) {
            (target as ActionInvoker).invoke(value)
        }
    }
}
