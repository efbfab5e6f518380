/*
 * Draws small composable slots for several screens from one Function2, with the variant choosing
 * the case. Variants 1, 3 and 6 and the default case each build a top app bar. That bar's
 * navigation slot is a remembered lambda around a new ScreenSlotLambda of variant 0, 2, 5 or 9,
 * given the same onBack. Those inner variants draw an IconButton holding a screen's back arrow.
 * Variants 7 and 8 draw a TextButton for a dialog, and every case returns Unit.
 */
package auth;

import bridges.AppBarKt;
import bridges.ButtonKt;
import bridges.IconButtonKt;
import bridges.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import chat.ChatComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.profile.ProfileSlotContents;
import theme.AppColors;

/**
 * Composable content for the top bars and dialog buttons of several screens;
 * the variant selects which slot is drawn.
 */
public final class ScreenSlotLambda
implements Function2 {
    /**
     * Picks the case in invoke. Values 0 through 9 each have their own case, and any other value
     * reaches the centered profile top bar after the switch.
     */
    public final int variant;
    /**
     * Click handler for whatever button the variant draws. The bar variants hand this same handler
     * to the icon-button variant they wrap.
     */
    public final Function0 onBack;

    public ScreenSlotLambda(int variant, Function0 callback) {
        this.variant = variant;
        this.onBack = callback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Each case casts the composer and changed flags itself and then returns, so no case falls
        // into the next one or into the default code below.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                // This skip check repeats in every case: if the low two changed bits equal 2 and
                // the composer is skipping, the inputs are unchanged and the group is left as it
                // was.
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key equals the key under which variant 1 remembers this
                        // lambda, so traces line up with the slot.
                        ComposerKt.traceEventStart(-494447324, n, -1, "ru.solbevex.messenger.ui.auth.AuthScreen.<anonymous>.<anonymous> (AuthScreen.kt:53)");
                    }
                    ComposableLambda backIcon = AuthScreenLambdas.backIconContent;
                    // The back icon is the static AuthScreenLambdas lambda, so recomposing does
                    // not create a new icon lambda.
                    IconButtonKt.IconButton(this.onBack, null, false, null, null, null, backIcon, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Auth screen top bar. The nested variant 0 is built from this object's onBack on
            // every run, so changing onBack here needs no other edit.
            case 1: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-943725014, n, -1, "ru.solbevex.messenger.ui.auth.AuthScreen.<anonymous> (AuthScreen.kt:50)");
                    }
                    // The title is AuthScreenLambdas.titleContent. The navigation icon is variant
                    // 0, wrapped by rememberComposableLambda under -494447324; this keeps one
                    // lambda object across recompositions while the new ScreenSlotLambda supplies
                    // the current onBack. The colors take the first and fourth parameters from
                    // AppColors and leave the rest at 0L.
                    AppBarKt.TopAppBar_GHTll3U(AuthScreenLambdas.titleContent, null,
                            ComposableLambdaKt.rememberComposableLambda(-494447324, true, new ScreenSlotLambda(0, this.onBack), composer, 54), null, 0.0f, null,
                            TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(AppColors.surfaceColor, 0L, 0L, AppColors.contentColor, 0L, 0L, composer, TopAppBarDefaults.$stable << 18 | 0xC06, 54), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-192848358, n, -1, "ru.solbevex.messenger.ui.auth.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:68)");
                    }
                    // Login counterpart of variant 0, with LoginScreenLambdas.backIconContent as
                    // the icon.
                    ComposableLambda backIcon = LoginScreenLambdas.backIconContent;
                    IconButtonKt.IconButton(this.onBack, null, false, null, null, null, backIcon, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1957742240, n, -1, "ru.solbevex.messenger.ui.auth.LoginScreen.<anonymous> (LoginScreen.kt:65)");
                    }
                    // Login counterpart of variant 1: the same bar and colors, but the title comes
                    // from LoginScreenLambdas.topBarContent and variant 2 is remembered under
                    // -192848358 as the navigation icon.
                    AppBarKt.TopAppBar_GHTll3U(LoginScreenLambdas.topBarContent, null,
                            ComposableLambdaKt.rememberComposableLambda(-192848358, true, new ScreenSlotLambda(2, this.onBack), composer, 54), null, 0.0f, null,
                            TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(AppColors.surfaceColor, 0L, 0L, AppColors.contentColor, 0L, 0L, composer, TopAppBarDefaults.$stable << 18 | 0xC06, 54), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2090172472, n, -1, "ru.solbevex.messenger.ui.auth.OtpScreen.<anonymous>.<anonymous> (OtpScreen.kt:158)");
                    }
                    // Same icon button as variant 0, but drawing the OTP arrow from
                    // OtpScreenLambdas.
                    ComposableLambda backIcon = OtpScreenLambdas.backIconContent;
                    IconButtonKt.IconButton(this.onBack, null, false, null, null, null, backIcon, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1349411709, n, -1, "ru.solbevex.messenger.ui.auth.SetNewPasswordScreen.<anonymous>.<anonymous> (SetNewPasswordScreen.kt:82)");
                    }
                    // Set-new-password counterpart of variant 0, with ScreenSlots.backIconContent
                    // as the icon.
                    ComposableLambda backIcon = ScreenSlots.backIconContent;
                    IconButtonKt.IconButton(this.onBack, null, false, null, null, null, backIcon, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(500725821, n, -1, "ru.solbevex.messenger.ui.auth.SetNewPasswordScreen.<anonymous> (SetNewPasswordScreen.kt:79)");
                    }
                    // Set-new-password top bar: the title comes from ScreenSlots.titleContent, and
                    // variant 5 is remembered under -1349411709 as the navigation icon. The colors
                    // match variants 1 and 3.
                    AppBarKt.TopAppBar_GHTll3U(ScreenSlots.titleContent, null,
                            ComposableLambdaKt.rememberComposableLambda(-1349411709, true, new ScreenSlotLambda(5, this.onBack), composer, 54), null, 0.0f, null,
                            TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(AppColors.surfaceColor, 0L, 0L, AppColors.contentColor, 0L, 0L, composer, TopAppBarDefaults.$stable << 18 | 0xC06, 54), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variants 7 and 8 play no part in the top bars; they reuse this class and its onBack
            // field for dialog buttons.
            case 7: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1945818104, n, -1, "ru.solbevex.messenger.ui.chat.DocTypePickerDialog.<anonymous> (ChatScreen.kt:499)");
                    }
                    // A dialog button rather than a back button: onBack becomes the TextButton's
                    // click action, and ChatComposables.messageLambda becomes its label.
                    ComposableLambda buttonText = ChatComposables.messageLambda;
                    ButtonKt.TextButton(this.onBack, null, false, null, null, null, null, null, null, buttonText, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1252695338, n, -1, "ru.solbevex.messenger.ui.profile.ComingSoonDialog.<anonymous> (ProfileScreen.kt:456)");
                    }
                    ComposableLambda buttonText = ProfileSlotContents.confirmTextLambda;
                    // Same shape as variant 7, but with the confirm label from ProfileSlotContents.
                    ButtonKt.TextButton(this.onBack, null, false, null, null, null, null, null, null, buttonText, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // The default case wraps this variant as its navigation icon, under the key 1280576073
            // that is traced here.
            case 9: {
                Composer composer = (Composer)composerObject;
                int n = ((Number)changedObject).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1280576073, n, -1, "ru.solbevex.messenger.ui.profile.ProfileScreen.<anonymous>.<anonymous> (ProfileScreen.kt:136)");
                    }
                    // Profile counterpart of variant 0, drawing ProfileSlotContents.backIconLambda
                    // inside the icon button.
                    ComposableLambda backIcon = ProfileSlotContents.backIconLambda;
                    IconButtonKt.IconButton(this.onBack, null, false, null, null, null, backIcon, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Default case, reached for any variant outside 0 to 9, such as 10 or -1.
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1563842658, n, -1, "ru.solbevex.messenger.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:133)");
            }
            // A centered bar instead of TopAppBar. The title comes from
            // ProfileSlotContents.titleLambda, and variant 9 is remembered under 1280576073 as the
            // navigation icon. It uses centerAlignedTopAppBarColors with AppColors.containerColor
            // and AppColors.contentColor rather than surfaceColor.
            AppBarKt.CenterAlignedTopAppBar_GHTll3U(ProfileSlotContents.titleLambda, null,
                    ComposableLambdaKt.rememberComposableLambda(1280576073, true, new ScreenSlotLambda(9, this.onBack), composer, 54), null, 0.0f, null,
                    TopAppBarDefaults.INSTANCE.centerAlignedTopAppBarColors_zjMxDiM(AppColors.containerColor, 0L, 0L, AppColors.contentColor, 0L, composer, TopAppBarDefaults.$stable << 15, 22), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
