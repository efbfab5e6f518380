/*
 * Coroutine frame for RegisterPushClickActivityCallbackUseCase.sendPushClickEvent: it stores the
 * resumed value and calls the static method again, with slots for a use case, a text and an
 * analytics payload held across suspensions.
 */
package ru.rustore.sdk.pushclient.usecase;

import com.vk.push.common.messaging.NotificationAnalyticsPayload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.rustore.sdk.pushclient.internal.domain.usecase.RegisterPushClickActivityCallbackUseCase", f = "RegisterPushClickActivityCallbackUseCase.kt", l = {56,
        58}, m = "sendPushClickEvent")
public final class SendPushClickEventContinuation extends ContinuationImpl {
    public RegisterPushClickActivityCallbackUseCase useCase;
    public String text;
    public NotificationAnalyticsPayload payload;
    public Object result;
    public int label;
    public final RegisterPushClickActivityCallbackUseCase owner;

    public SendPushClickEventContinuation(RegisterPushClickActivityCallbackUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of label and keeps the lower bits; for example, 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        // Both arguments after the owner are passed as null on re-entry; this frame is the only
        // other thing this call supplies.
        return RegisterPushClickActivityCallbackUseCase.sendPushClickEvent(this.owner, null, null, this);
    }
}
