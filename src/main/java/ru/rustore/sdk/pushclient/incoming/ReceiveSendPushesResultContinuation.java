/*
 * Coroutine frame for MessagesIPCInteractorImpl.receiveSendPushesResult; besides result and label,
 * it has slots (an interactor, two Objects and a List) for values kept across suspensions.
 */
package ru.rustore.sdk.pushclient.incoming;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.rustore.sdk.pushclient.internal.incoming.MessagesIPCInteractorImpl", f = "MessagesIPCInteractorImpl.kt", l = {165,
        81, 93}, m = "receiveSendPushesResult")
public final class ReceiveSendPushesResultContinuation extends ContinuationImpl {
    public MessagesIPCInteractorImpl interactor;
    public Object firstSaved;
    public Object secondSaved;
    public List savedList;
    public Object result;
    public int label;
    public final MessagesIPCInteractorImpl owner;

    public ReceiveSendPushesResultContinuation(MessagesIPCInteractorImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit; for example, a label of 2 becomes -2147483646, and its
        // low bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        // The middle argument is passed as null on re-entry; only the owner and this frame are
        // supplied by this call.
        return MessagesIPCInteractorImpl.receiveSendPushesResult(this.owner, null, this);
    }
}
