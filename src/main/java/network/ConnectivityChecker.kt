/*
 * Tracks whether a default network exists in a flag that is readable from anywhere, updated by a
 * callback that the chat registers and unregisters.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Whether the device has a network, as last seen while the chat watches it; true until the first
 * check, so a refresh is tried.
 */
object ConnectivityChecker {
    /**
     * The network callbacks write it off the main thread, so Volatile makes the writes visible to
     * readers.
     */
    @Volatile
    var isConnected = true
        private set

    /**
     * Takes the current state and follows the default network; the returned function stops it.
     */
    fun watch(context: Context): () -> Unit {
        // Without a ConnectivityManager the flag is left as it was, and the stop function does
        // nothing.
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return {}
        // This snapshot covers the time before the first callback arrives.
        isConnected = cm.activeNetwork != null
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isConnected = true
            }

            override fun onLost(network: Network) {
                isConnected = false
            }
        }
        cm.registerDefaultNetworkCallback(callback)
        // Each watch has its own callback, so only this call's registration is removed.
        return { cm.unregisterNetworkCallback(callback) }
    }
}
