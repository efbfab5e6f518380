/*
 * Draws the same back arrow as BackArrowIcon, but for the login screen.
 * LoginScreenLambdas.backIconContent wraps its shared instance under -1359310404, which is the key
 * traced here.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginBackArrowIcon
implements Function2 {
    public static final LoginBackArrowIcon INSTANCE = new LoginBackArrowIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        // Skip path: the low two changed bits equal 2 and the composer allows skipping, so the
        // earlier icon is reused and nothing is traced.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1359310404, n, -1, "ru.solbevex.messenger.ui.auth.ComposableSingletons$LoginScreenKt.lambda-2.<anonymous> (LoginScreen.kt:69)");
            }
            // Passes the escaped string as the content description and 0L as the color, the same
            // arguments BackArrowIcon uses.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u041d\u0430\u0437\u0430\u0434", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
