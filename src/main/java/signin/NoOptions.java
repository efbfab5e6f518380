/*
 * A singleton ApiOptions value with no settings. equals returns true for the same object, false
 * for other types, and otherwise compares constant null pairs through Equality. hashCode hashes a
 * fixed array, so every instance yields the same value.
 */
package signin;

import d2.ApiOptions;

import f2.Equality;

import java.util.Arrays;

public final class NoOptions implements ApiOptions {
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        ((NoOptions) obj).getClass();
        return Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
