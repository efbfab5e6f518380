/*
 * Builds the fixed set of SDK, device and device-id parameters attached to analytics events. Each
 * call reads the values again from the data sources, except country id, which is read once per
 * repository instance and then reused.
 */
package ru.rustore.sdk.universalpush.rustore.data.repository

import com.vk.push.core.DeviceIdRepository
import com.vk.push.core.data.source.DeviceInfoDataSource
import ru.rustore.sdk.universalpush.rustore.data.datasource.SdkInfoDataSource

internal class BaseUniversalAnalyticsRepository(
    private val sdkInfoDataSource: SdkInfoDataSource,
    private val deviceInfoDataSource: DeviceInfoDataSource,
    private val deviceIdRepository: DeviceIdRepository,
) {
    /**
     * LazyThreadSafetyMode.NONE uses no locking; the value is cached after its first read.
     */
    private val countryId = lazy(LazyThreadSafetyMode.NONE) { deviceInfoDataSource.countryId }

    /**
     * Always returns ten keys, and device_id is taken from the device id repository on each call.
     */
    suspend fun getBaseParams(): Map<String, String> {
        return mapOf(
            "sdk_version" to sdkInfoDataSource.sdkVersion,
            "sdk_name" to sdkInfoDataSource.sdkName,
            "os_version" to deviceInfoDataSource.oSVersion,
            "os_lang" to deviceInfoDataSource.defaultLocale,
            "timezone" to deviceInfoDataSource.timeZone,
            "manufacturer" to deviceInfoDataSource.deviceManufacturer,
            "device_model" to deviceInfoDataSource.deviceModel,
            "country_id" to countryId.value,
            "region_id" to deviceInfoDataSource.regionId,
            "device_id" to deviceIdRepository.getDeviceId()
        )
    }
}
