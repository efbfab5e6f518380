/*
 * Adapts a W3.c_2 plus a selector to java.util.function.DoubleUnaryOperator. applyAsDouble
 * forwards the function and the input to ColorSpaceVerificationHelper.a for selector 0, or to .b
 * for any other selector.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

public final class d_2 implements DoubleUnaryOperator {
    public final int a;
    public final W3.c_2 b;

    public d_2(W3.c_2 function1, int i) {
        this.a = i;
        this.b = function1;
    }

    @Override
    public final double applyAsDouble(double value) {
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.a(this.b, value);
            default:
                return ColorSpaceVerificationHelper.b(this.b, value);
        }
    }
}
