/*
 * Coroutine frame for RenderService.start; on resumption it records the result and calls start on
 * its owner again with this frame.
 */
package state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public final RenderService owner;
    public int state;
    public Object result;
    public RenderService service;
    public RenderRequest request;
    public rendering.Renderer renderer;
    public rendering.Layout layout;
    public Renderable renderable;

    public StartContinuation(RenderService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of state and leaves its low bits unchanged.
        state |= Integer.MIN_VALUE;
        // Passes null and 0 in place of the arguments; the service, request, renderer, layout and
        // renderable fields are the frame's storage.
        return owner.start(null, 0, this);
    }
}
