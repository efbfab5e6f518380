/*
 * Contract for app info: a synchronous list getter, plus two suspending fetches that take a Kotlin
 * Continuation.
 */
package ru.rustore.sdk.pushclient.apps;

import kotlin.coroutines.Continuation;

import com.vk.push.common.AppInfo;

import java.util.List;

public interface AppInfoSource {
    List<AppInfo> getAppInfos();

    Object fetchAppInfo(Continuation continuation);

    Object fetchAppInfos(Continuation continuation);
}
