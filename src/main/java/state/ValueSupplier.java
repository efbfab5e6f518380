/*
 * Function0 that turns its ValueSource into a flow through FlowFactory.toFlow.
 */
package state;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the value that the factory method builds from the source.
 */
public final class ValueSupplier implements Function0 {
    public final int kind;
    public final values.ValueSource source;

    public ValueSupplier(values.ValueSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so any kind gives toFlow(source), run again on each
        // invoke.
        switch (kind) {
            case 0:
                return util.FlowFactory.toFlow(source);
            default:
                return util.FlowFactory.toFlow(source);
        }
    }
}
