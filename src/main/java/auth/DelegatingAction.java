/*
 * Wraps a no-argument callback so it can be passed where a Function0 returning Unit is expected.
 * For every variant value, invoking it runs the callback once and then returns Unit.
 */
package auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction
implements Function0<Unit> {
    public final int variant;
    public final Function0 action;

    public DelegatingAction(int n, Function0 callback) {
        this.variant = n;
        this.action = callback;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
