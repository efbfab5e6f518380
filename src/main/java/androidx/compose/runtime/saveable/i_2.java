/*
 * Stateless no-argument callback whose selector picks one of two static calls,
 * SaveableStateHolderKt for 0 and SaveableStateRegistryKt for anything else.
 */
package androidx.compose.runtime.saveable;

public final class i_2 implements W3.a_2 {
    public final int a;

    public i_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return SaveableStateHolderKt.a();
            default:
                return SaveableStateRegistryKt.a();
        }
    }
}
