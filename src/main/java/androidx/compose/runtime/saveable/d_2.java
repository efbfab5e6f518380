/*
 * One-argument callback pairing a selector with a captured object. Each branch casts both the
 * argument and the captured object to the types its static helper takes, so the constructor's
 * object must match the selector.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class d_2 implements W3.c_2 {
    public final int a;
    public final Object b;

    public d_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SaveableStateHolderImpl.c((SaveableStateHolderImpl) this.b, obj);
            case 1:
                // Here the captured object must itself be a W3.c_2 and the argument a List; the
                // List's element types are not checked by the cast.
                return MapSaverKt.a((W3.c_2) this.b, (List) obj);
            default:
                return RememberSaveableKt.a((Saver) this.b, (MutableState) obj);
        }
    }
}
