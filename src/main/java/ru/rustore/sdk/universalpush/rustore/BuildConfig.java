package ru.rustore.sdk.universalpush.rustore;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "ru.rustore.sdk.universalpush.rustore";
    public static final String LIBRARY_VERSION_NAME = "universal_sdk/6.9.1";
    public static final String SDK_VERSION = "6.9.1";
    public static final String SDK_NAME = "ru.rustore.sdk:universalrustore";
}
