/*
 * One restart lambda class shared by five composables that each take a single callback. kind
 * chooses which one to replay: 0 is CaseUnavailableCard, 1 PayButton, 2 ActionCard, 3
 * SectionWithAction, and any other value ActionFooter. Each branch passes content and the captured
 * flags with force bit 1 set.
 */
package ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.UnitValue;
import functions.BinaryFunction;
import functions.Callback;
import widgets.WidgetsKt;

public final class SwitchableComposable implements BinaryFunction {
    public final int changedFlags;
    public final Callback content;
    /**
     * Set once at construction. Any value outside 0 to 3, including negative values, falls through
     * to ActionFooter.
     */
    public final int kind;

    public SwitchableComposable(int changedFlags, int kind, Callback content) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        int kind = this.kind;
        Composer $composer = (Composer) composer;
        Integer changed = (Integer) integer;
        switch(kind) {
            case 0:
                // The incoming integer is unboxed and dropped in every branch. It throws
                // NullPointerException only when it is null.
                changed.intValue();
                // flags | 1 sets the force bit. For example, captured flags 6 become 7, so the
                // card is recomposed instead of skipped.
                HomeScreenKt.CaseUnavailableCard(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                changed.intValue();
                HomeScreenKt.PayButton(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 2:
                changed.intValue();
                HomeScreenKt.ActionCard(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 3:
                changed.intValue();
                WidgetsKt.SectionWithAction(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                // getClass() here gives the same null check that intValue() gives in the other
                // branches.
                changed.getClass();
                WidgetsKt.ActionFooter(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        }

        return UnitValue.INSTANCE;
    }
}
