/*
 * Stateless one-argument callback: selector 0 casts its argument to a Map before calling
 * SaveableStateHolderImpl, and any other selector passes the argument unchanged to SaverKt.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

public final class h_2 implements W3.c_2 {
    public final int a;

    public h_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SaveableStateHolderImpl.a((Map) obj);
            default:
                return SaverKt.b(obj);
        }
    }
}
