/*
 * Draws the back arrow for the OTP screen. OtpScreenLambdas.backIconContent wraps its shared
 * instance under -1266599210, which is the key traced here.
 */
package auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.AppColors;

public final class OtpBackArrowIcon
implements Function2 {
    public static final OtpBackArrowIcon INSTANCE = new OtpBackArrowIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        // The body is skipped when the low two changed bits equal 2 and the composer can skip,
        // leaving the previous icon in place.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1266599210, n, -1, "ru.solbevex.messenger.ui.auth.ComposableSingletons$OtpScreenKt.lambda-1.<anonymous> (OtpScreen.kt:159)");
            }
            // Unlike the other back arrows, this one tints the icon with AppColors.contentColor
            // instead of 0L. Its last argument is also 4 rather than 12.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u041d\u0430\u0437\u0430\u0434", null, AppColors.contentColor, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
