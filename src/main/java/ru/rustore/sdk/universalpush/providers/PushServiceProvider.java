/*
 * Push provider contract: availability, token retrieval and token deletion return Tasks, while
 * init and topic subscription calls return nothing.
 */
package ru.rustore.sdk.universalpush.providers;

import kotlin.Unit;

import android.content.Context;

import ru.rustore.sdk.core.tasks.Task;

public interface PushServiceProvider {
    Task<Boolean> checkAvailability(Context context);

    Task<Unit> deleteToken(String token);

    Task<String> getToken();

    void init();

    void subscribeToTopic(String topic);

    void unsubscribeFromTopic(String topic);
}
