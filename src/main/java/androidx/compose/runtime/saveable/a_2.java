/*
 * Two-argument callback built from a selector and one captured object. invoke casts the first
 * argument to SaverScope and forwards it, the second argument and the captured object to
 * ListSaverKt, MapSaverKt or RememberSaveableKt.
 */
package androidx.compose.runtime.saveable;

import W3.e_2;

import androidx.compose.runtime.MutableState;

public final class a_2 implements e_2 {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        switch (this.a) {
            case 0:
                return ListSaverKt.a((e_2) this.b, (SaverScope) scope, value);
            case 1:
                return MapSaverKt.b((e_2) this.b, (SaverScope) scope, value);
            // Any selector other than 0 or 1 needs a Saver captured and a MutableState passed as
            // the value.
            default:
                return RememberSaveableKt.c((Saver) this.b, (SaverScope) scope, (MutableState) value);
        }
    }
}
