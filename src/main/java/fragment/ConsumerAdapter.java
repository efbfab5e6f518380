/*
 * Lets one Consumer class stand in for several callbacks by choosing a branch from the kind given
 * at construction. Kinds 0 to 3 forward to a FragmentManager target, and any other kind passes a
 * LayoutInfo to a target that is both a LayoutHost and a LayoutListener.
 */
package fragment;

import R.IconSet;

import R.WindowModeInfo;

import Y0.LayoutInfo;

import b0.Consumer;

import k4.LayoutHost;
import k4.LayoutListener;

public final class ConsumerAdapter implements Consumer {
    public final Object target;
    public final int kind;

    /**
     * The target must match the kind: a FragmentManager for kinds 0 to 3, and otherwise a
     * LayoutHost that implements LayoutListener. A mismatch makes accept throw a
     * ClassCastException.
     */
    public ConsumerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((FragmentManager) this.target).dispatchMultiWindowModeChanged(false);
                return;
            case 1: {
                Integer level = (Integer) obj;
                FragmentManager fragmentManager = (FragmentManager) this.target;
                // Only the Integer value 80 triggers the dispatch, and any other value is ignored.
                // A null obj throws when it is unboxed.
                if (level.intValue() == 80) {
                    fragmentManager.dispatchPictureInPictureModeChanged(false);
                }
                return;
            }
            case 2: {
                WindowModeInfo windowModeInfo = (WindowModeInfo) obj;
                FragmentManager fragmentManager = (FragmentManager) this.target;
                boolean enabled = windowModeInfo.enabled;
                fragmentManager.dispatchStop(false);
                return;
            }
            case 3: {
                IconSet iconSet = (IconSet) obj;
                FragmentManager fragmentManager = (FragmentManager) this.target;
                boolean enabled = iconSet.enabled;
                fragmentManager.dispatchLowPowerMode(false);
                return;
            }
            default:
                ((LayoutListener) ((LayoutHost) this.target)).onLayoutChanged((LayoutInfo) obj);
                return;
        }
    }
}
