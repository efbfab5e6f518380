package auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambdas for the auth screens. Each is built once at class load with a fixed
 * key and tracking off, so the instance never changes.
 */
public abstract class ScreenSlots {
    public static final ComposableLambda loginHeaderLambda = ComposableLambdaKt.composableLambdaInstance(
            2042635009,
            false,
            LoginHeader.content
    );
    public static final ComposableLambda errorTextLambda = ComposableLambdaKt.composableLambdaInstance(
            -1662309471,
            false,
            SetNewPasswordBackArrowIcon.INSTANCE
    );

    public static final ComposableLambda ruleLambda = ComposableLambdaKt.composableLambdaInstance(
            552933121,
            false,
            PreviewSource.ruleContent
    );

    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(
            1438907832,
            false,
            PreviewSource.buttonContent
    );
}
