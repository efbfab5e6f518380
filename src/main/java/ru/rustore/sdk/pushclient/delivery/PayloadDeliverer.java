/*
 * Suspending contract that hands a string payload on for delivery.
 */
package ru.rustore.sdk.pushclient.delivery;

import kotlin.coroutines.Continuation;

public interface PayloadDeliverer {
    Object deliverPayload(String payload, Continuation continuation);
}
