/*
 * Holds the resumable state of FlowFactory.submit. The repository, phone, loading, error and
 * success states, the step label and the last result are kept here across suspensions, and
 * invokeSuspend re-enters submit with this object.
 */
package auth;

import androidx.compose.runtime.MutableState;

import screens.FlowFactory;

public final class SubmitContinuation extends continuations.BaseContinuation {

    public SubmitContinuation(coroutines.Continuation continuation) {
        super(continuation);
    }

    public int label;
    public Object repository;
    public Object phone;
    public MutableState loadingState;
    public MutableState errorState;
    public MutableState successState;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return FlowFactory.submit(null, null, null, null, null, null, null, this);
    }
}
