/*
 * Holds the state of a suspended loginWithSmsCode call. When resumed, invokeSuspend stores the
 * value in result, marks label, and calls loginWithSmsCode again with this object as its
 * continuation.
 */
package auth;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreContinuation
extends ContinuationImpl {
    /**
     * The fields text, savedViewModel and context keep values across a suspension, because the
     * re-entered call gets null for its two other arguments.
     */
    public String text;
    public Object result;
    public int label;
    public AuthViewModel savedViewModel;
    public Context context;
    public final AuthViewModel viewModel;

    public RestoreContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // flags the continuation as resumed so the suspend function picks it up again
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loginWithSmsCode(null, null, this);
    }
}
