/*
 * Registers a token request and returns a Task that completes with Unit.
 */
package ru.rustore.sdk.pushclient.token;

import kotlin.Unit;

import ru.rustore.sdk.core.tasks.Task;
import ru.rustore.sdk.pushclient.model.TokenRequest;

public interface TokenRegistrar {
    Task<Unit> register(TokenRequest tokenRequest);
}
