/*
 * A restart lambda for HomeScreenKt.HomeScreen. It captures every argument of one HomeScreen call:
 * a title, a CaseResponse, a list, a content function, six callback slots and an expanded flag,
 * plus two changed-flag words. It replays that call when Compose restarts the scope, so the field
 * order must match HomeScreen's parameter order exactly.
 */
package ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import core.UnitValue;
import functions.BinaryFunction;
import functions.Callback;
import functions.Function1;
import ru.solbevex.messenger.data.model.CaseResponse;

public final class CaseResponseComposable implements BinaryFunction {
    public final String title;
    public final CaseResponse caseResponse;
    public final List items;
    public final Function1 content;
    public final Callback leadingSlot;
    public final Callback trailingSlot;
    public final Callback bodySlot;
    public final Callback footerSlot;
    public final Callback headerSlot;
    public final Callback actionSlot;
    public final boolean expanded;
    /**
     * Two words are needed because HomeScreen has more parameters than one int of change bits can
     * cover. The second word holds the bits for the later parameters.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public CaseResponseComposable(String title, CaseResponse caseResponse, List items, Function1 content, Callback leadingSlot, Callback trailingSlot, Callback bodySlot, Callback footerSlot, Callback headerSlot, Callback actionSlot, boolean expanded, int changedFlags, int changedFlags2) {
        this.title = title;
        this.caseResponse = caseResponse;
        this.items = items;
        this.content = content;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.bodySlot = bodySlot;
        this.footerSlot = footerSlot;
        this.headerSlot = headerSlot;
        this.actionSlot = actionSlot;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer $composer = (Composer) composer;
        ((Integer) integer).getClass();
        // Only the first word gets the force bit 1, because that bit lives in the first word
        // alone. The second word passes through updateChangedFlags without it.
        HomeScreenKt.HomeScreen(title, caseResponse, items, content, leadingSlot, trailingSlot, bodySlot, footerSlot, headerSlot, actionSlot, expanded, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
        return UnitValue.INSTANCE;
    }
}
