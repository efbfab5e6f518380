/*
 * Holds the state of a suspended SubmitFlow.run call. When resumed, it saves the value in result,
 * marks label, and re-enters run with this object as continuation and null for all seven other
 * arguments.
 */
package auth;

import flow.SubmitFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class SubmitFlowContinuation
extends ContinuationImpl {
    public int label;
    /**
     * Keeps a callback across a suspension, since run gets null for every other argument when it
     * is re-entered.
     */
    public Function0 action;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // flags the continuation as resumed so the suspend function picks it up again
        this.label |= Integer.MIN_VALUE;
        return SubmitFlow.run(null, null, null, null, null, null, null, this);
    }

    public SubmitFlowContinuation(Continuation continuation) {
        super(continuation);
    }
}
