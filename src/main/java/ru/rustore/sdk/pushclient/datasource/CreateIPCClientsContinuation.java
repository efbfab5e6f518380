/*
 * Coroutine frame for IPCClientsDataSource.createIPCClients: it keeps the resumed value and calls
 * that static method again with its owner, passing itself as the continuation.
 */
package ru.rustore.sdk.pushclient.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.rustore.sdk.pushclient.internal.data.source.IPCClientsDataSource", f = "IPCClientsDataSource.kt", l = 56, m = "createIPCClients")
public final class CreateIPCClientsContinuation extends ContinuationImpl {
    /**
     * Slot for a data-source reference kept across a suspension.
     */
    public IPCClientsDataSource dataSource;
    public Object result;
    public int label;
    public final IPCClientsDataSource owner;

    public CreateIPCClientsContinuation(IPCClientsDataSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower bits of label
        // intact; for example, 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return IPCClientsDataSource.createIPCClients(this.owner, this);
    }
}
