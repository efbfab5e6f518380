/*
 * Draws the icon inside the login password visibility button. ActionSlot case 0 wraps an instance
 * under the same key -372949339, around the state it also gives the click handler. The icon is
 * chosen anew from that state on every composition that is not skipped.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import theme.AppColors;

public final class PasswordVisibilityIcon implements kotlin.jvm.functions.Function2 {
    public final MutableState visible;

    public PasswordVisibilityIcon(MutableState visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-372949339, $changed, -1, "ru.solbevex.messenger.ui.auth.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:139)");
            }
            // true shows VisibilityOff and false shows Visibility, both tinted with
            // AppColors.iconTint; a null value throws NullPointerException on unboxing, and a
            // non-Boolean one throws ClassCastException.
            IconKt.Icon_ww6aTOc(((Boolean) this.visible.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), null, null, AppColors.iconTint, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
