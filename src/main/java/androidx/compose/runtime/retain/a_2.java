/*
 * Bundles a selector integer and one captured object into a no-argument callback. invoke switches
 * on the selector and passes the captured object, cast to the type that branch expects, to a
 * static helper: selectors 0 to 3 go to RetainedEffectKt, and any other value goes to
 * RetainContentPresenceIndicator.
 */
package androidx.compose.runtime.retain;

import W3.c_2;

public final class a_2 implements W3.a_2 {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return RetainedEffectKt.c((c_2) this.b);
            case 1:
                return RetainedEffectKt.b((c_2) this.b);
            case 2:
                return RetainedEffectKt.d((c_2) this.b);
            case 3:
                return RetainedEffectKt.a((c_2) this.b);
            // Every selector outside 0 to 3, negatives included, lands here, so the captured
            // object must be a RetainContentPresenceIndicator or the cast throws
            // ClassCastException.
            default:
                return RetainContentPresenceIndicator.a((RetainContentPresenceIndicator) this.b);
        }
    }
}
