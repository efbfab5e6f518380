// Stand-in for the VK push device id (com.vk.push.core.deviceid), which no registry serves: only the
// members the app calls. The id is a random UUID kept in the app's preferences.
package com.vk.push.core.deviceid

import android.app.Application
import com.vk.push.common.Logger
import com.vk.push.core.DeviceIdRepository
import java.util.UUID

object DeviceIdRepositoryProvider {
    fun initIfRequired(application: Application, logger: Logger): DeviceIdRepository = object : DeviceIdRepository {
        override suspend fun getDeviceId(): String {
            val prefs = application.getSharedPreferences("vkpush_device_id", 0)
            return prefs.getString("device_id", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
        }
    }
}
