/*
 * Keeps consumers of window layout info per activity and registers each activity with the provider
 * only when its first listener arrives. Later listeners for the same activity get the last info
 * held by an earlier holder. When an activity's last listener is removed, the provider unregisters
 * it. The shared companion lock guards all adds and removes.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.os.IBinder
import androidx.window.layout.WindowLayoutInfo
import backend.EventDispatcher
import callback.LayoutCallback
import executor.CallbackExecutor
import fragment.ConsumerAdapter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowLayoutTracker(val layoutProvider: WindowLayoutProvider?) : EventDispatcher {
    /**
     * Holds one entry per addListener call, so the same activity can appear several times.
     */
    val listeners = CopyOnWriteArrayList<ListenerHolder>()

    init {
        // With no provider nothing is hooked up, and both addListener and removeListener return
        // early.
        layoutProvider?.setCallback(LayoutCallback(this, 24))
    }

    override fun addListener(context: Context, executor: CallbackExecutor, consumer: ConsumerAdapter) {
        // A non-activity context gets one empty layout and is never stored, so removeListener has
        // nothing to match for it.
        val activity = context as? Activity
        if (activity == null) {
            consumer.accept(WindowLayoutInfo(emptyList()))
            return
        }
        lock.lock()
        try {
            val provider = layoutProvider
            if (provider == null) {
                consumer.accept(WindowLayoutInfo(emptyList()))
                return
            }
            // Checked before the add, so only the first listener of an activity triggers
            // registration.
            val hasActivity = listeners.any { it.activity == activity }
            val listenerHolder = ListenerHolder(activity, executor, consumer)
            listeners.add(listenerHolder)
            if (hasActivity) {
                // Another listener already tracks this activity: hand over its last known info
                listeners.firstOrNull { activity == it.activity }?.info?.let {
                    listenerHolder.info = it
                    listenerHolder.consumer.accept(it)
                }
            } else {
                val token: IBinder? = activity.window?.attributes?.token
                if (token != null) {
                    provider.registerActivity(token, activity)
                } else {
                    // No window token yet: register once the decor view is attached
                    val decorAttachListener = DecorAttachListener(provider, activity)
                    activity.window.decorView.addOnAttachStateChangeListener(decorAttachListener)
                }
            }
        } finally {
            lock.unlock()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: WindowLayoutTracker? = null

        /**
         * Static, so every tracker instance serializes its adds and removes against the others.
         */
        @JvmField
        val lock = ReentrantLock()
    }

    override fun removeListener(consumer: ConsumerAdapter) {
        lock.withLock {
            if (layoutProvider == null) {
                return
            }
            val matching = ArrayList<ListenerHolder>()
            listeners.forEach {
                // Matched by identity, so a distinct but equal consumer stays registered.
                if (it.consumer === consumer) {
                    matching.add(it)
                }
            }
            // Removed before the check below, so each activity is judged only by the holders that
            // remain.
            listeners.removeAll(matching)
            for (holder in matching) {
                val activity = holder.activity
                val stillRegistered = listeners.any { it.activity == activity }
                if (!stillRegistered) {
                    layoutProvider?.unregisterActivity(activity)
                }
            }
        }
    }
}
