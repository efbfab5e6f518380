/*
 * Holds the resumable state of FlowFactory.load. The error, loading and timer states, the step
 * label and the last result are kept here across each suspension, and invokeSuspend re-enters load
 * with this object.
 */
package auth;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import screens.FlowFactory;

public final class LoadContinuation extends continuations.BaseContinuation {

    public LoadContinuation(coroutines.Continuation continuation) {
        super(continuation);
    }

    public MutableState errorState;
    public MutableState loadingState;
    public MutableLongState timerState;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return FlowFactory.load(null, null, null, null, null, this);
    }
}
