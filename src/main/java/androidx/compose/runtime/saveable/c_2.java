/*
 * No-argument callback whose selector chooses which captured holder is handed back to its own
 * class: 0 expects a SaveableHolder, and any other value a SaveableStateRegistryWrapper.
 */
package androidx.compose.runtime.saveable;

public final class c_2 implements W3.a_2 {
    public final int a;
    public final Object b;

    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return SaveableHolder.a((SaveableHolder) this.b);
            default:
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper) this.b);
        }
    }
}
