/*
 * Stateless two-argument callback: only the selector is stored. The scope argument is always cast
 * to SaverScope. Selector 0 also casts the value to SaveableStateHolderImpl, and every other
 * selector passes the value on uncast.
 */
package androidx.compose.runtime.saveable;

import W3.e_2;

public final class g_2 implements e_2 {
    public final int a;

    public g_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        switch (this.a) {
            case 0:
                return SaveableStateHolderImpl.d((SaverScope) scope, (SaveableStateHolderImpl) value);
            default:
                return SaverKt.a((SaverScope) scope, value);
        }
    }
}
