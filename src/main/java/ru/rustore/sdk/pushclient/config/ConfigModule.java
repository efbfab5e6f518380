/*
 * Holds the process-wide SdkConfig in a volatile static field and supplies its logger, directly or
 * through the shared INSTANCE acting as a LoggerProvider.
 */
package ru.rustore.sdk.pushclient.config;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;
import com.vk.push.common.logger.LoggerProvider;

import ru.rustore.sdk.pushclient.settings.SdkConfig;

public final class ConfigModule implements LoggerProvider {

    public static final ConfigModule INSTANCE = new ConfigModule();

    /**
     * Volatile so a config assigned on one thread is seen by readers on others; it stays null
     * until something assigns it.
     */
    public static volatile SdkConfig config;

    public static Logger currentLogger() {
        Logger logger;
        SdkConfig sdkConfig = config;
        // Reads the field once into a local so the null check and the logger read use the same
        // config; if config or its logger is null, each call builds a new DefaultLogger with a
        // fixed tag.
        return (sdkConfig == null || (logger = sdkConfig.logger) == null) ? new DefaultLogger("VkpnsClientSdk") : logger;
    }

    @Override
    public final Logger provideLogger() {
        return currentLogger();
    }

    public static SdkConfig requireConfig() {
        SdkConfig sdkConfig = config;
        if (sdkConfig != null) {
            return sdkConfig;
        }
        // Fails fast with IllegalStateException while config is still null.
        throw new IllegalStateException("ConfigModule.init() must be called before accessing its members");
    }
}
