/*
 * Draws the auto-mirrored back arrow as a stateless composable body.
 * AuthScreenLambdas.backIconContent wraps its one shared instance under -1475154362, the same key
 * this body passes to traceEventStart.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackArrowIcon
implements Function2 {
    public static final BackArrowIcon INSTANCE = new BackArrowIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        // When the low two bits of the changed flags equal 2 and the composer can skip, the inputs
        // are unchanged, so the earlier output is kept and no trace is written.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1475154362, n, -1, "ru.solbevex.messenger.ui.auth.ComposableSingletons$AuthScreenKt.lambda-2.<anonymous> (AuthScreen.kt:54)");
            }
            // The escaped string becomes the icon's content description.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u041d\u0430\u0437\u0430\u0434", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
