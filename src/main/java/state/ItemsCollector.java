/*
 * Lazily drains one of ModelState's two pending-callback lists: kind 0 uses pendingAdds, and any
 * other kind uses pendingRemovals. It invokes each callback in order, concatenates what they
 * return, and then resets that list on the owner.
 */
package state;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Collects the results of the pending callbacks into one list and clears the pending callbacks.
 */
public final class ItemsCollector implements Function0 {
    /**
     * Selects the list; only 0 means adds, so 1 or any other value means removals.
     */
    public final int kind;
    public final ModelState owner;

    public ItemsCollector(ModelState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ModelState state = owner;
                List<Function0<? extends List<Object>>> sources = state.pendingAdds;
                List<Object> result = new ArrayList<>();

                // Results keep callback order; for example, callbacks returning [a, b] and then
                // [c] give [a, b, c], and an empty list gives an empty ArrayList.
                for (int i = 0; i < sources.size(); i++) {
                    CollectionsKt.addAll(result, sources.get(i).invoke());
                }

                // Replaced only after every callback has run, so a callback that throws leaves
                // pendingAdds untouched.
                state.pendingAdds = EmptyList.INSTANCE;
                return result;
            }
            default: {
                ModelState state = owner;
                List<Function0<? extends List<Object>>> sources = state.pendingRemovals;
                List<Object> result = new ArrayList<>();

                for (int i = 0; i < sources.size(); i++) {
                    CollectionsKt.addAll(result, sources.get(i).invoke());
                }

                // Reset on the owner so later reads of pendingRemovals no longer see these
                // callbacks.
                state.pendingRemovals = EmptyList.INSTANCE;
                return result;
            }
        }
    }
}
