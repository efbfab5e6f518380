/*
 * Builds the auth screen's three composable lambdas once, when the class loads, so every
 * composition shares the same objects. Each wraps a singleton body or placeholder under a fixed
 * key.
 */
package auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthScreenLambdas {
    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(1008650982, false, AuthTitleContent.INSTANCE);
    public static final ComposableLambda backIconContent = ComposableLambdaKt.composableLambdaInstance(-1475154362, false, BackArrowIcon.INSTANCE);
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(-1559013658, false, FieldPlaceholders.authPhone);
}
