package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of AuthViewModel.changePassword across resumptions.
 */
public final class LoginContinuation
extends ContinuationImpl {
    public int label;
    public Object result;
    public final AuthViewModel viewModel;

    public LoginContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // flags the continuation as resumed so the suspend function picks it up again
        this.label |= Integer.MIN_VALUE;
        // The nulls are harmless; changePassword restores its locals from this continuation, not
        // from the parameters.
        return this.viewModel.changePassword(null, null, this);
    }
}
