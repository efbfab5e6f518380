/*
 * Draws a password visibility toggle icon from shared state. Each run reads a Boolean from the
 * MutableState it was built with. It shows the crossed-out eye when the value is true and the open
 * eye when it is false. If the flags say nothing changed and the composer can skip, it draws
 * nothing new.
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

public final class SetNewPasswordVisibilityIcon implements Function2 {
    /**
     * State owned by whoever builds this icon. Reading it inside invoke lets Compose recompose the
     * icon when the value flips. It must hold a Boolean, or the cast in invoke throws.
     */
    public final MutableState visible;

    public SetNewPasswordVisibilityIcon(MutableState visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1150206561, n, -1, "ru.solbevex.messenger.ui.auth.SetNewPasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetNewPasswordScreen.kt:128)");
            }
            // No content description is given, and AppColors.iconTint tints both icon choices, so
            // only the shape changes when the state flips.
            IconKt.Icon_ww6aTOc(((Boolean)this.visible.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), null, null, AppColors.iconTint, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
