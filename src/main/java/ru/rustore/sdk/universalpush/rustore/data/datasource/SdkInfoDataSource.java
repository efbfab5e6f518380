/*
 * Exposes the SDK name and version taken from BuildConfig constants.
 */
package ru.rustore.sdk.universalpush.rustore.data.datasource;

import ru.rustore.sdk.universalpush.rustore.BuildConfig;

public final class SdkInfoDataSource {

    public final String getSdkName() {
        // This is a compile-time constant, so the value is fixed when the code is built.
        return BuildConfig.SDK_NAME;
    }

    public final String getSdkVersion() {
        return BuildConfig.SDK_VERSION;
    }
}
