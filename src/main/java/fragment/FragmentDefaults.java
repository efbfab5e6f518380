/*
 * Loading this class builds a SparseIntMap in its static initializer without keeping a reference
 * to it.
 */
package fragment;

import p.SparseIntMap;

public final class FragmentDefaults {
    static {
        new SparseIntMap(0);
    }
}
