/*
 * Holds two shared composable lambdas. Each is created once with a fixed key and passed false for
 * tracking, and every use shares the same instance.
 */
package ui.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(612448510, false, GotItButtonContentKt.getGotItButtonContent());

    /**
     * Its key, 410935174, matches the trace key used inside HomeScreenHintTextLambda.
     */
    public static final ComposableLambda faqLambda = ComposableLambdaKt.composableLambdaInstance(410935174, false, HomeScreenHintTextLambda.INSTANCE);
}
