/*
 * Push token service contract: three suspending calls (state, topic state, client registration)
 * and two calls that take no Continuation and return Object.
 */
package ru.rustore.sdk.pushclient.service;

import kotlin.coroutines.Continuation;

import com.vk.push.common.clientid.ClientId;

public interface PushTokenApi {
    Object fetchPushState(Continuation continuation);

    Object fetchTopicState(String topic, Continuation continuation);

    Object registerClient(String token, ClientId clientId, Continuation continuation);

    Object sendRequest(PushRequest pushRequest);

    Object updateClient(String token, ClientUpdate clientUpdate);
}
