package app.credentials

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore-инстансы приложения.
 */
object AppDataStores {
    /** Настройки приложения. */
    val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(name = "cfs_settings")

    /** Стор "cfs_messenger", в нём учётные данные v1. */
    val Context.cfsDataStore: DataStore<Preferences> by preferencesDataStore(name = "cfs_messenger")

    init {
        booleanPreferencesKey("push_enabled")
        booleanPreferencesKey("sound_enabled")
        booleanPreferencesKey("vibration_enabled")
    }

    /** Ключ размера текста в настройках. */
    val textSizeKey = stringPreferencesKey("text_size")

    /** The "cfs_messenger" store of context (where the uploaded-documents list is kept). */
    fun getDataStore(context: Context): DataStore<Preferences> = context.cfsDataStore
}
