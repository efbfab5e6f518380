/*
 * Coroutine frame for ClientServiceInteractorImpl.callOnDeleteMessages: on resumption it records
 * the result and calls that static method again, with this frame as its continuation.
 */
package ru.rustore.sdk.pushclient.incoming;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.rustore.sdk.pushclient.internal.incoming.ClientServiceInteractorImpl", f = "ClientServiceInteractorImpl.kt", l = 125, m = "callOnDeleteMessages")
public final class CallOnDeleteMessagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ClientServiceInteractorImpl owner;

    public CallOnDeleteMessagesContinuation(ClientServiceInteractorImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits unchanged; for example, 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with only the owner and this frame.
        return ClientServiceInteractorImpl.callOnDeleteMessages(this.owner, this);
    }
}
