package auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each lambda is created once and shared across compositions. backIconContent uses the key that
 * LoginBackArrowIcon traces with, and its topBarContent comes from SetNewPasswordLambdas.
 */
public abstract class LoginScreenLambdas {
    public static final ComposableLambda topBarContent = ComposableLambdaKt.composableLambdaInstance(-679922084, false, SetNewPasswordLambdas.topBarLambda);
    public static final ComposableLambda backIconContent = ComposableLambdaKt.composableLambdaInstance(-1359310404, false, LoginBackArrowIcon.INSTANCE);
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(-281230756, false, AuthPreviewSource.loginSidePreview);
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(1041528325, false, AuthPreviewSource.loginFooterPreview);
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(-2119363837, false, LoginBackIconSource.dialogContent);
}
