// Stand-in for the VK push device info (com.vk.push.core.data.source), which no registry serves:
// only the members the app reads, taken from the platform.
package com.vk.push.core.data.source

import android.content.Context
import android.os.Build
import java.util.Locale
import java.util.TimeZone

class DeviceInfoDataSource(private val context: Context) {
    val countryId: String get() = Locale.getDefault().country
    val oSVersion: String get() = Build.VERSION.RELEASE ?: ""
    val defaultLocale: String get() = Locale.getDefault().toLanguageTag()
    val timeZone: String get() = TimeZone.getDefault().id
    val deviceManufacturer: String get() = Build.MANUFACTURER ?: ""
    val deviceModel: String get() = Build.MODEL ?: ""
    val regionId: String get() = Locale.getDefault().country
}
