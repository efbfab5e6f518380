/*
 * Tracks fragment state managers in a FragmentStore and fans window, menu and navigation events
 * out to the fragments it holds. Each dispatch method walks executor.getAll(), skips null slots
 * and calls the matching method on each state manager's fragment. The menu and navigation methods
 * return false or skip their work while currentState is below 1. dispatchCreateOptionsMenu keeps
 * the fragments that created menus in pendingFragments for its next call, and the constructor
 * wires four ConsumerAdapter kinds back to this manager.
 */
package fragment;

import B0.Dispatcher;

import B2.Task;

import F0.FragmentStore;

import android.util.Log;

import f2.Hook;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FragmentManager {
    public final ArrayList activeFragments = new ArrayList();
    public final FragmentStore executor = new FragmentStore(3, false);
    /**
     * This map and the other two result or callback maps are wrapped with
     * Collections.synchronizedMap, so single get and put calls lock on the wrapper. Iterating over
     * any of them still needs a synchronized block on the map itself.
     */
    public final Map fragmentResults;
    public final int currentState;
    /**
     * An atomic counter that starts at 0, so increments from different threads each get a distinct
     * value.
     */
    public final AtomicInteger nextRequestIndex;
    public final Map lifecycleCallbacks;
    public final Map resultListeners;
    /**
     * Holds the state managers whose fragments created a menu during the last
     * dispatchCreateOptionsMenu call. It is null before the first call and after any call in which
     * no fragment qualified.
     */
    public ArrayList pendingFragments;

    public FragmentManager() {
        new Dispatcher(this, 2);
        this.nextRequestIndex = new AtomicInteger();
        this.fragmentResults = Collections.synchronizedMap(new HashMap());
        this.lifecycleCallbacks = Collections.synchronizedMap(new HashMap());
        this.resultListeners = Collections.synchronizedMap(new HashMap());
        new Hook(this);
        new CopyOnWriteArrayList();
        new ConsumerAdapter(this, 0);
        new ConsumerAdapter(this, 1);
        new ConsumerAdapter(this, 2);
        new ConsumerAdapter(this, 3);
        this.currentState = -1;
        new ArrayDeque();
        new Task(this, 21);
    }

    /**
     * A fragment is called only when z is true, and it always receives true. A call with false
     * visits the store but forwards nothing.
     */
    public final void dispatchMultiWindowModeChanged(boolean z) {
        for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
            if (next != null && z) {
                next.fragment.dispatchMultiWindowModeChanged(true);
            }
        }
    }

    /**
     * Returns true when at least one state manager passing isDisabled also reports creating a
     * menu. The list of those managers is allocated lazily, so it stays null when none match, and
     * it then replaces pendingFragments.
     */
    public final boolean dispatchCreateOptionsMenu() {
        if (this.currentState < 1) {
            return false;
        }
        ArrayList arrayList = null;
        boolean z = false;
        for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
            if (next != null && isDisabled(next) && next.fragment.dispatchCreateOptionsMenu()) {
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(next);
                z = true;
            }
        }
        // Visits the entries from the previous call that are missing from the new list, before the
        // new list takes their place.
        if (this.pendingFragments != null) {
            for (int i = 0; i < this.pendingFragments.size(); i++) {
                FragmentStateManager fragmentStateManager = (FragmentStateManager) this.pendingFragments.get(i);
                if (arrayList == null || !arrayList.contains(fragmentStateManager)) {
                    fragmentStateManager.getClass();
                }
            }
        }
        this.pendingFragments = arrayList;
        return z;
    }

    public final void dispatchPictureInPictureModeChanged(boolean z) {
        for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
            if (next != null && z) {
                next.fragment.dispatchPictureInPictureModeChanged(true);
            }
        }
    }

    public final void dispatchStop(boolean z) {
        for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
            if (next != null && z) {
                next.fragment.dispatchStop(true);
            }
        }
    }

    /**
     * Stops at the first fragment that reports menu items, so later fragments are never asked.
     */
    public final boolean hasMenuItems() {
        if (this.currentState < 1) {
            return false;
        }
        for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
            if (next != null && next.fragment.hasMenuItems()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null state manager counts as disabled, so the result is true both for empty slots and for
     * managers flagged disabled.
     */
    public static boolean isDisabled(FragmentStateManager fragmentStateManager) {
        return fragmentStateManager == null || fragmentStateManager.disabled;
    }

    /**
     * Delegates to android.util.Log.isLoggable with the tag FragmentManager, so the result depends
     * on the level configured for that tag.
     */
    public static boolean isLoggable(int i) {
        if (Log.isLoggable("FragmentManager", i)) {
            return true;
        }
        return false;
    }

    public final void dispatchDestroyOptionsMenu() {
        if (this.currentState >= 1) {
            for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
                if (next != null) {
                    next.fragment.dispatchDestroyOptionsMenu();
                }
            }
        }
    }

    public final void dispatchLowPowerMode(boolean z) {
        for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
            if (next != null && z) {
                next.fragment.dispatchLowPowerMode(true);
            }
        }
    }

    /**
     * Unlike hasMenuItems, this keeps iterating after a match so that every qualifying fragment
     * receives the call. The result is true if any of them returned true.
     */
    public final boolean dispatchPrimaryNavigationFragmentChanged() {
        if (this.currentState < 1) {
            return false;
        }
        boolean z = false;
        for (FragmentStateManager next : (List<FragmentStateManager>) this.executor.getAll()) {
            if (next != null && isDisabled(next) && next.fragment.dispatchPrimaryNavigationFragmentChanged()) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Always throws IllegalStateException, so no caller continues past this call.
     */
    public final void ensureAttached() {
        throw new IllegalStateException("FragmentManager has not been attached to a host.");
    }

    @Override
    public final String toString() {
        // Prints the identity hash in hex rather than hashCode(), followed by " in " and the text
        // null, which is what StringBuilder appends for a null Object.
        StringBuilder sb = new StringBuilder(128);
        sb.append("FragmentManager");
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        sb.append((Object) null);
        sb.append("}");
        sb.append("}");
        return sb.toString();
    }
}
