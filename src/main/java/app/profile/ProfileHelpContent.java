/*
 * Composes the help card as two chevron rows, FAQ and about, with a divider between them. Each
 * row's click handler is created once, on the first composition when its remembered slot is Empty,
 * and is then reused. Recompositions therefore pass the same handler instances to ChevronRow. The
 * FAQ handler works on the shared faqVisible state, while the about handler captures no state.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.HelpOutlineKt;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/* Help card of the profile screen: FAQ and about rows. */
public final class ProfileHelpContent implements Function2 {
    /**
     * Visibility state of the FAQ content, owned by the caller; here it is only handed to the FAQ
     * row's handler.
     */
    public final MutableState $faqVisible;

    public ProfileHelpContent(MutableState faqVisible) {
        this.$faqVisible = faqVisible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip recomposition when nothing changed and the composer allows it
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-426524100, ((Number) changedArg).intValue(), -1, "ru.solbevex.messenger.ui.profile.ProfileScreen.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:212)");
            }
            ImageVector helpOutline = HelpOutlineKt.getHelpOutline(Icons.AutoMirrored.Outlined.INSTANCE);
            // Each remembered value sits in its own replace group with its own key, so the two
            // handlers keep separate slots in call order.
            composer.startReplaceGroup(426216303);
            Object faqClick = composer.rememberedValue();
            // No key is compared here, so the handler captured at first composition stays in use
            // for as long as this slot exists.
            if (faqClick == Composer.Companion.getEmpty()) {
                final MutableState faqVisible = this.$faqVisible;
                faqClick = new app.ui.StateChangeAction(faqVisible, 15);
                composer.updateRememberedValue(faqClick);
            }
            composer.endReplaceGroup();
            ProfileScreenKt.ChevronRow(helpOutline, "Частые вопросы", "Ответы на популярные", (Function0) faqClick, composer, 3504);
            ProfileScreenKt.Divider(composer, 0);
            ImageVector info = InfoKt.getInfo(Icons.Outlined.INSTANCE);
            composer.startReplaceGroup(426225530);
            Object aboutClick = composer.rememberedValue();
            // Same Empty check: the about handler is built at most once for this slot.
            if (aboutClick == Composer.Companion.getEmpty()) {
                aboutClick = new AboutRowAction(1);
                composer.updateRememberedValue(aboutClick);
            }
            composer.endReplaceGroup();
            ProfileScreenKt.ChevronRow(info, "О приложении", "Версия 0.1.11", (Function0) aboutClick, composer, 3120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
