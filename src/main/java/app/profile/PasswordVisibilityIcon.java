/*
 * Draws the eye icon at the end of the password field, choosing the crossed-out eye when the
 * shared visibility state holds true and the open eye when it holds false. The state is read
 * during composition, so flipping it elsewhere recomposes this lambda with the other icon. The
 * trace calls surround the work only while a trace is running.
 */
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

/* Trailing icon of the password field in the change password dialog. */
public final class PasswordVisibilityIcon implements Function2 {
    /**
     * Shared Boolean state owned by the enclosing dialog; this class only reads it and never
     * writes it.
     */
    public final MutableState $passwordVisible;

    public PasswordVisibilityIcon(MutableState passwordVisible) {
        this.$passwordVisible = passwordVisible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skip recomposition when nothing changed and the composer allows it
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2135924050, ((Number) changedArg).intValue(), -1, "ru.solbevex.messenger.ui.profile.ChangePasswordDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileScreen.kt:524)");
            }
            // Example: a state of true shows VisibilityOff and false shows Visibility.
            IconKt.Icon_ww6aTOc(((Boolean) this.$passwordVisible.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
