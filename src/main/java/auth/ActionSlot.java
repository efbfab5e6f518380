/*
 * Supplies the content for nine button slots, picked by index at construction, each drawing one
 * Compose button bound to the same MutableState. On each call invoke either skips the group or
 * composes. When it composes, it remembers a StateChangeAction built from the state and a
 * case-specific code. It then passes that handler either to an IconButton, whose icon content is a
 * remembered lambda over the same state, or to a TextButton with a fixed label. Cases 0, 1, 2, 4,
 * 5 and 6 are icon buttons; case 3, case 7 and the default are text buttons.
 */
package auth;

import bridges.ButtonKt;
import bridges.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.profile.ProfileSlotContents;
import app.profile.RepeatPasswordVisibilityIcon;
import app.update.UpdateGateComposables;
import ui.home.HomeScreenComposables;

/**
 * Called as a two-argument function with the Composer and the boxed changed flags; it holds no
 * state beyond its two final fields.
 */
public final class ActionSlot implements kotlin.jvm.functions.Function2 {
    /**
     * Shared by reference: the same object goes to the click handler and, in the icon cases, to
     * the icon lambda, so both see one value.
     */
    public final MutableState state;
    /**
     * Read only by the switch; 0 to 7 select a case, and any other value, negative ones included,
     * falls to the default update-gate button.
     */
    public final int index;

    public ActionSlot(MutableState state,
                                int index) {
        this.index = index;
        this.state = state;
    }

    /**
     * Returns kotlin.Unit from every branch; a first argument that is not a Composer or a second
     * that is not a Number throws ClassCastException before the switch is reached.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int arg = ((Number) changedArg).intValue();
        switch (index) {
            case 0: {
                // Skips only when the low two flag bits equal 2 and the composer reports skipping;
                // for example arg 2 while skipping jumps to the group end, while arg 0, arg 3 or a
                // non-skipping composer draws the button again.
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are both guarded, so nothing is recorded when no trace
                    // is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(19504007, arg, -1, "ru.solbevex.messenger.ui.auth.LoginScreen.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:138)");
                    }
                    // Each case opens its replace group with its own key, which scopes the
                    // remembered handler to this slot; endReplaceGroup runs before the button call
                    // so the button's own groups sit outside it.
                    composer.startReplaceGroup(40207912);
                    MutableState current = this.state;
                    // On the first composition at this slot rememberedValue returns the
                    // Composer.Companion.getEmpty() sentinel, which is what triggers creation
                    // below.
                    Object remembered = composer.rememberedValue();
                    // The click handler is created once and kept across recompositions.
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Code 1 marks this handler; the other cases use 2, 3, 7, 11, 12, 13, 16
                        // and 17, so each slot gets its own action over the shared state.
                        Object created = new app.ui.StateChangeAction(current, 1);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    // The icon lambda is remembered under key -372949339, the same key
                    // PasswordVisibilityIcon passes to traceEventStart; it reads the same state
                    // that the handler was given.
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-372949339, true, new PasswordVisibilityIcon(current), composer, 54), composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Leaves the previous output in place when nothing changed.
                    composer.skipToGroupEnd();
                }
                // Unit is the only result; the button is the visible effect.
                return kotlin.Unit.INSTANCE;
            }
            // Profile screen text button, labelled by ProfileSlotContents.label, with the same
            // remember-once handler as case 0.
            case 7: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(49217263, arg, -1, "ru.solbevex.messenger.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:112)");
                    }
                    composer.startReplaceGroup(-621478989);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Code 16; a TextButton has no icon content, so only the handler is
                        // remembered here.
                        Object created = new app.ui.StateChangeAction(current, 16);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    // The label is a static composable from ProfileSlotContents, so every call
                    // reuses one lambda instead of remembering a new one.
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, null, null, null, ProfileSlotContents.label, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(701964173, arg, -1, "ru.solbevex.messenger.ui.profile.ChangePasswordDialog.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:549)");
                    }
                    composer.startReplaceGroup(414420905);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Code 13; the icon content here is RepeatPasswordVisibilityIcon rather
                        // than the icon used in cases 4 and 5.
                        Object created = new app.ui.StateChangeAction(current, 13);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-645355345, true, new RepeatPasswordVisibilityIcon(current), composer, 54), composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Builds the same icon button as case 4 and differs only in its handler code (12
            // versus 11) and its group and lambda keys.
            case 5: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-788604532, arg, -1, "ru.solbevex.messenger.ui.profile.ChangePasswordDialog.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:523)");
                    }
                    composer.startReplaceGroup(414376833);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        Object created = new app.ui.StateChangeAction(current, 12);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    // The package is spelled out because the plain name PasswordVisibilityIcon
                    // resolves to auth.PasswordVisibilityIcon, which lives in this package.
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-2135924050, true, new app.profile.PasswordVisibilityIcon(current), composer, 54), composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1587871275, arg, -1, "ru.solbevex.messenger.ui.profile.ChangePasswordDialog.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:501)");
                    }
                    composer.startReplaceGroup(414340617);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        Object created = new app.ui.StateChangeAction(current, 11);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1799328905, true, new app.profile.PasswordVisibilityIcon(current), composer, 54), composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Home screen text button, labelled by HomeScreenComposables.lambda1.
            case 3: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1848454977, arg, -1, "ru.solbevex.messenger.ui.home.HomeScreen.<anonymous> (HomeScreen.kt:83)");
                    }
                    composer.startReplaceGroup(-843675972);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Code 7 for the home text button.
                        Object created = new app.ui.StateChangeAction(current, 7);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, null, null, null, HomeScreenComposables.lambda1, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1886785802, arg, -1, "ru.solbevex.messenger.ui.auth.SetNewPasswordScreen.<anonymous>.<anonymous>.<anonymous> (SetNewPasswordScreen.kt:157)");
                    }
                    composer.startReplaceGroup(87849046);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Code 3 with SetNewPasswordVisibilityIconAlt as icon content; case 1
                        // pairs code 2 with SetNewPasswordVisibilityIcon.
                        Object created = new app.ui.StateChangeAction(current, 3);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-106933992, true, new SetNewPasswordVisibilityIconAlt(current), composer, 54), composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1050525761, arg, -1, "ru.solbevex.messenger.ui.auth.SetNewPasswordScreen.<anonymous>.<anonymous>.<anonymous> (SetNewPasswordScreen.kt:127)");
                    }
                    composer.startReplaceGroup(87801976);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        Object created = new app.ui.StateChangeAction(current, 2);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(1150206561, true, new SetNewPasswordVisibilityIcon(current), composer, 54), composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Reached for every index outside 0 to 7; it remembers an action with code 17 and
            // labels the TextButton with the static UpdateGateComposables.buttonLabel.
            default: {
                if ((arg & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1021101878, arg, -1, "ru.solbevex.messenger.update.UpdateGate.<anonymous> (UpdateChecker.kt:136)");
                    }
                    composer.startReplaceGroup(-490465336);
                    MutableState current = this.state;
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        Object created = new app.ui.StateChangeAction(current, 17);
                        composer.updateRememberedValue(created);
                        remembered = created;
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, null, null, null, UpdateGateComposables.buttonLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
