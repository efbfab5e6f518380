/*
 * Deletes a token and returns a Task that completes with Unit.
 */
package ru.rustore.sdk.pushclient.token;

import kotlin.Unit;

import ru.rustore.sdk.core.tasks.Task;

public interface TokenSource {
    Task<Unit> deleteToken();
}
