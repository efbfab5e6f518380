/*
 * Composes a text button whose click handler is built from a confirm callback and two visibility
 * states, then remembered across recompositions. The handler is recreated only when the callback
 * changes or when no value is stored yet, so otherwise the button keeps one stable lambda. The
 * button label comes from ProfileSlotContents.saveLabel.
 */
package app.profile;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/* Text button shown at the top level of the profile screen. */
public final class ProfileFooterButton implements Function2 {
    /**
     * Both states are handed on to the click handler; this class never reads or writes them
     * itself.
     */
    public final MutableState $confirmVisible;
    public final MutableState $dialogVisible;
    /**
     * Callback compared with composer.changed on each composition; a new instance forces a new
     * click handler.
     */
    public final Function1 $onConfirm;

    public ProfileFooterButton(Function1 onConfirm, MutableState dialogVisible, MutableState confirmVisible) {
        this.$onConfirm = onConfirm;
        this.$dialogVisible = dialogVisible;
        this.$confirmVisible = confirmVisible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip recomposition when nothing changed and the composer allows it
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(122801841, ((Number) changedArg).intValue(), -1, "ru.solbevex.messenger.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:104)");
            }
            // The replace group scopes the remembered slot; startReplaceGroup and endReplaceGroup
            // must stay paired, or the composer's slot table falls out of step.
            composer.startReplaceGroup(-621489200);
            Function1 onConfirm = this.$onConfirm;
            boolean changed = composer.changed(onConfirm);
            Object buttonClick = composer.rememberedValue();
            // On first composition rememberedValue returns the Empty marker, so the handler is
            // built even when the callback has not changed.
            if (changed || buttonClick == Composer.Companion.getEmpty()) {
                MutableState dialogVisible = this.$dialogVisible;
                final MutableState confirmVisible = this.$confirmVisible;
                buttonClick = new NameDialogConfirm(onConfirm, dialogVisible, confirmVisible, 7);
                composer.updateRememberedValue(buttonClick);
            }
            composer.endReplaceGroup();
            // ProfileSlotContents.saveLabel supplies the button's content; the click is the remembered
            // handler above.
            ButtonKt.TextButton((Function0) buttonClick, null, false, null, null, null, null, null, null, ProfileSlotContents.saveLabel, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
