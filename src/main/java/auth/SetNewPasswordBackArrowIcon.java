/*
 * Draws the back arrow for the set-new-password screen as a stateless body with one shared
 * instance. It traces under -1662309471 and passes the same icon, content description and 0L color
 * as BackArrowIcon.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetNewPasswordBackArrowIcon
implements Function2 {
    public static final SetNewPasswordBackArrowIcon INSTANCE = new SetNewPasswordBackArrowIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        // Skip path: if the low two changed bits equal 2 and the composer can skip, the earlier
        // icon stays and nothing is traced.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1662309471, n, -1, "ru.solbevex.messenger.ui.auth.ComposableSingletons$SetNewPasswordScreenKt.lambda-2.<anonymous> (SetNewPasswordScreen.kt:83)");
            }
            // The escaped string becomes the content description for screen readers. The last two
            // arguments are the same as in the auth and login arrows.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u041d\u0430\u0437\u0430\u0434", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
