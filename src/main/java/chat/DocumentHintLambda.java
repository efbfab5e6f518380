package chat;

import bridges.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws a heading text at 18 sp in semibold weight. It is wrapped once in
 * ChatComposables.documentHintLambda.
 */
public final class DocumentHintLambda implements Function2 {
    public static final DocumentHintLambda instance = new DocumentHintLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two flag bits equal 2 and the composer permits
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Keep this key equal to the one registered for documentHintLambda.
                ComposerKt.traceEventStart(-2060329802, changed, -1, "ru.solbevex.messenger.ui.chat.ComposableSingletons$ChatScreenKt.lambda-8.<anonymous> (ChatScreen.kt:469)");
            }
            // The flag integers encode which arguments are passed. Adding or dropping an argument
            // means updating them.
            TextKt.Text_Nvy7gAk("\u0427\u0442\u043e \u044d\u0442\u043e \u0437\u0430 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442?", null, 0L, null, TextUnitKt.getSp(18), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597446, 0, 262062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
