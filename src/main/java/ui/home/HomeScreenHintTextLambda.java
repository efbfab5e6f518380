/*
 * A singleton composable body that shows one hint text with default styling. It is wrapped once in
 * HomeScreenComposables.faqLambda and used from there.
 */
package ui.home;

import bridges.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeScreenHintTextLambda implements Function2<Object, Object, Object> {
    public static final HomeScreenHintTextLambda INSTANCE = new HomeScreenHintTextLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int flags = ((Number) changed).intValue();
        // Skips when the low two bits of changed are 2 and the composer can skip. The lambda
        // captures nothing, so the text is redrawn only on a first composition or a forced
        // recomposition.
        if ((flags & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(410935174, flags, -1, "ru.solbevex.messenger.ui.home.ComposableSingletons$HomeScreenKt.lambda-3.<anonymous> (HomeScreen.kt:77)");
            }

            // Every style argument is null or 0, so the text keeps its default color, size, weight
            // and alignment.
            TextKt.Text_Nvy7gAk("Частые вопросы скоро появятся. Если нужна помощь сейчас — напишите нам в чат, мы на связи.", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
