/*
 * Draws the same visibility toggle as SetNewPasswordVisibilityIcon: the crossed-out eye when the
 * shared Boolean state is true, the open eye when false. It traces under -106933992 instead of
 * 1150206561, so the two toggles can be told apart in traces.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.AppColors;

public final class SetNewPasswordVisibilityIconAlt
implements Function2 {
    /**
     * Shared toggle state read on every run. Reading it during composition is what makes the icon
     * redraw after the value changes. A non-Boolean value makes the cast in invoke fail.
     */
    public final MutableState visible;

    public SetNewPasswordVisibilityIconAlt(MutableState mutableState) {
        this.visible = mutableState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-106933992, n, -1, "ru.solbevex.messenger.ui.auth.SetNewPasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetNewPasswordScreen.kt:158)");
            }
            // Both icon shapes get AppColors.iconTint and no content description, exactly as in
            // the other visibility icon.
            IconKt.Icon_ww6aTOc(((Boolean)this.visible.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), null, null, AppColors.iconTint, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
