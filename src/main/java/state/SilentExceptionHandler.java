/*
 * Coroutine exception handler registered under a caller-supplied key.
 */
package state;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public SilentExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    /**
     * The body is empty, so any exception routed here is dropped without logging or rethrowing.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }
}
