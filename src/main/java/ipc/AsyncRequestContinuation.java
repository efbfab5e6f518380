/*
 * Carries the suspended state of a BaseIPCClient.makeAsyncRequest call. The constructor keeps the
 * client, and each resume stores the value in result and calls makeAsyncRequest on that client
 * again, passing itself as the continuation.
 */
package ipc;

import com.vk.push.core.ipc.BaseIPCClient;

public final class AsyncRequestContinuation extends O3.c_2 {
    public Object result;
    public int state;
    public BaseIPCClient ipcClient;
    public W3.c_2 resultCallback;
    public final BaseIPCClient requestClient;

    public AsyncRequestContinuation(BaseIPCClient request, M3.d_2 continuation) {
        super(continuation);
        this.requestClient = request;
    }

    // Resumes the suspended request; the sign bit marks the state as resumed.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return requestClient.makeAsyncRequest(null, null, null, null, null, 0L, this);
    }
}
