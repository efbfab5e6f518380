// Stand-in for the VK push device id repository (com.vk.push.core), which no registry serves: only
// the members the app calls.
package com.vk.push.core

interface DeviceIdRepository {
    suspend fun getDeviceId(): String
}
