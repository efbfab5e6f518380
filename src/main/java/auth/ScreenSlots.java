/*
 * Holds four static composable lambdas, built once at class initialisation, each with a fixed key
 * around SetPasswordTitleContent, SetNewPasswordBackArrowIcon or one of the two FieldPlaceholders
 * entries. The false flag leaves them untracked.
 */
package auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with only static fields, so its lambdas are read without creating an instance.
 */
public abstract class ScreenSlots {
    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(
            2042635009,
            false,
            SetPasswordTitleContent.INSTANCE
    );
    public static final ComposableLambda backIconContent = ComposableLambdaKt.composableLambdaInstance(
            -1662309471,
            false,
            SetNewPasswordBackArrowIcon.INSTANCE
    );

    public static final ComposableLambda newPasswordPlaceholder = ComposableLambdaKt.composableLambdaInstance(
            552933121,
            false,
            FieldPlaceholders.newPassword
    );

    public static final ComposableLambda confirmPasswordPlaceholder = ComposableLambdaKt.composableLambdaInstance(
            1438907832,
            false,
            FieldPlaceholders.confirmPassword
    );
}
