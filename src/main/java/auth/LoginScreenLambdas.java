package auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once and shared across compositions. backIconContent uses the key that
 * LoginBackArrowIcon traces with, and its topBarContent comes from LoginTitleContent.
 */
public abstract class LoginScreenLambdas {
    public static final ComposableLambda topBarContent = ComposableLambdaKt.composableLambdaInstance(-679922084, false, LoginTitleContent.INSTANCE);
    public static final ComposableLambda backIconContent = ComposableLambdaKt.composableLambdaInstance(-1359310404, false, LoginBackArrowIcon.INSTANCE);
    public static final ComposableLambda phonePlaceholder = ComposableLambdaKt.composableLambdaInstance(-281230756, false, FieldPlaceholders.loginPhone);
    public static final ComposableLambda passwordPlaceholder = ComposableLambdaKt.composableLambdaInstance(1041528325, false, FieldPlaceholders.loginPassword);
    public static final ComposableLambda smsButtonContent = ComposableLambdaKt.composableLambdaInstance(-2119363837, false, SmsButtonLabel.content);
}
