/*
 * Holds three item lists and two mutable lists of pending callbacks, each paired with a Lazy whose
 * ItemsCollector drains that list.
 */
package state;

import app.network.ComposeUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * State holding item lists and lazily collected results of the pending adds and removals.
 */
public final class ModelState {
    public final List<Object> primary;
    public final List<Object> secondary;
    public final List<Object> tertiary;
    /**
     * Not final because ItemsCollector replaces this with EmptyList after collecting.
     */
    public List<Function0<? extends List<Object>>> pendingAdds;
    public List<Function0<? extends List<Object>>> pendingRemovals;
    public final Lazy addsSnapshot;
    public final Lazy removesSnapshot;

    public ModelState(List<Object> primary, List<Object> secondary, List<Object> tertiary,
                      List<Function0<? extends List<Object>>> pendingAdds,
                      List<Function0<? extends List<Object>>> pendingRemovals) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.pendingAdds = pendingAdds;
        this.pendingRemovals = pendingRemovals;

        // Created after both pending fields are set; each collector reads the owner's field only
        // when invoked, with kind 0 for adds and 1 for removals.
        this.addsSnapshot = ComposeUtils.lazy(new ItemsCollector(this, 0));
        this.removesSnapshot = ComposeUtils.lazy(new ItemsCollector(this, 1));
    }
}
