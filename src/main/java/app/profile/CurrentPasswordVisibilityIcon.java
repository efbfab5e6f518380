package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/* Trailing icon of the current password field in the change password dialog (auth/ActionSlot 4). */
public final class CurrentPasswordVisibilityIcon implements Function2 {
    public final MutableState $passwordVisible;

    public CurrentPasswordVisibilityIcon(MutableState passwordVisible) {
        this.$passwordVisible = passwordVisible;
    }

    /**
     * Same as the password icon, but for the current-password field: a visible password shows the
     * crossed-out eye, a hidden one the open eye.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip recomposition when nothing changed and the composer allows it
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both trace calls sit behind the same check so that they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1799328905, ((Number) changedArg).intValue(), -1, "ru.solbevex.messenger.ui.profile.ChangePasswordDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:502)");
            }
            IconKt.Icon_ww6aTOc(((Boolean) this.$passwordVisible.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
