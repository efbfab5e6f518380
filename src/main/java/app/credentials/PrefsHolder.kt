/*
 * Keeps one process-wide preferences handle; create only opens the private store and returns it,
 * leaving prefs unset until something assigns it.
 */
package app.credentials

import android.content.Context
import android.content.SharedPreferences

/** The per-field preference store of the credentials, created once for the process. */
object PrefsHolder {
    @Volatile
    var prefs: SharedPreferences? = null

    fun create(context: Context): SharedPreferences =
        context.getSharedPreferences("cfs_credentials", Context.MODE_PRIVATE)
}
