/*
 * Re-runs FlowFactory.WrappedScreen with the arguments captured at construction, so the same call
 * can be repeated later given only a new Composer. invoke ignores the incoming changed value and
 * rebuilds it from the stored one.
 */
package auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import screens.FlowFactory;

public final class ScreenWrapper implements functions.BinaryFunction {

    public final String tag;
    public final functions.Callback onClick;
    public final String label;
    public final functions.BinaryFunction content;
    /**
     * flags and defaultFlags are passed through unchanged; only changed is altered before the
     * call.
     */
    public final int flags;
    public final int changed;
    public final int defaultFlags;

    public ScreenWrapper(
            String tag,
            functions.Callback onClick,
            functions.BinaryFunction content,
            String label,
            int flags,
            int changed,
            int defaultFlags
    ) {
        this.tag = tag;
        this.onClick = onClick;
        this.content = content;
        this.label = label;
        this.flags = flags;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // updateChangedFlags receives changed with its lowest bit set, so a stored 6 goes in as 7,
        // before the flags are adjusted for the repeated call.
        FlowFactory.WrappedScreen(
                this.tag,
                this.onClick,
                this.content,
                this.label,
                this.flags,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaultFlags
        );
        return core.UnitValue.INSTANCE;
    }
}
