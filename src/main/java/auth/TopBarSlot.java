/*
 * Fills one of two slots, fixed by the constructor. Kind 0 draws a TopAppBar for the OTP screen
 * from a title and a back callback. Kind 1 draws a TextButton for the change-password dialog,
 * enabled from a Boolean state. value holds either the String title or the MutableState, while
 * onAction holds the callback in both kinds, and invoke casts value according to kind. Both
 * branches skip to the group end when the changed bits equal 2 and the composer is skipping.
 */
package auth;

import bridges.AppBarKt;
import bridges.ButtonKt;
import bridges.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.profile.ProfileSlotContents;
import theme.AppColors;

public final class TopBarSlot implements kotlin.jvm.functions.Function2 {
    /**
     * 1 from the (onAction, state) constructor and 0 from the (title, onBack) one; any value other
     * than 0 takes the default branch.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 onAction;

    /**
     * Cast to String in case 0 and to MutableState in the default branch, so its type must match
     * kind.
     */
    public final Object value;

    public TopBarSlot(
            kotlin.jvm.functions.Function0 onAction,
            MutableState state) {

        kind = 1;
        this.onAction = onAction;
        value = state;
    }

    public TopBarSlot(
            String title,
            kotlin.jvm.functions.Function0 onBack) {

        kind = 0;
        value = title;
        onAction = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();

                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(690206322, changed, -1, "ru.solbevex.messenger.ui.auth.OtpScreen.<anonymous> (OtpScreen.kt:155)");
                    }
                    // The title is wrapped in TopBarTitle and onAction in ScreenSlotLambda with
                    // code 4, each remembered under its own key; the bar colours come from
                    // AppColors.topBarColor and AppColors.topBarContentColor passed to
                    // topAppBarColors.
                    AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(2000112182, true, new TopBarTitle((String) this.value), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(2090172472, true, new ScreenSlotLambda(4, this.onAction), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(AppColors.topBarColor, 0L, 0L, AppColors.topBarContentColor, 0L, 0L, composer, TopAppBarDefaults.$stable << 18, 54), null, composer, 390, 186);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return kotlin.Unit.INSTANCE;
            }

            default: {

                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(818720933, changed, -1, "ru.solbevex.messenger.ui.profile.ChangePasswordDialog.<anonymous> (ProfileScreen.kt:606)");
                    }

                    // Enabled only while the state's value is false, so true disables the button,
                    // and a null value throws NullPointerException on unboxing; onAction is passed
                    // directly rather than remembered.
                    ButtonKt.TextButton(this.onAction, null, !(Boolean) ((MutableState) this.value).getValue(), null, null, null, null, null, null, ProfileSlotContents.textLabel, composer, 805306368, 506);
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
