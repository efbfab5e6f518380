/*
 * Creates the OTP screen's two composable lambdas once, for all compositions to share: the back
 * arrow icon keyed to match OtpBackArrowIcon's trace, and a content slot taken from
 * OtpContentSource.
 */
package auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OtpScreenLambdas {
    public static final ComposableLambda backIconContent = ComposableLambdaKt.composableLambdaInstance(-1266599210, false, OtpBackArrowIcon.INSTANCE);
    public static final ComposableLambda contentSlot = ComposableLambdaKt.composableLambdaInstance(983877526, false, OtpContentSource.contentSlot);
}
