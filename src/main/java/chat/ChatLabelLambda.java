package chat;

import bridges.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.AppColors;

/**
 * One class holds two bodies, chosen by kind. Kind 0 draws a text in the placeholder colour. Every
 * other value draws nothing.
 */
public final class ChatLabelLambda implements Function2 {
    public static final ChatLabelLambda sendingText = new ChatLabelLambda(0);
    public static final ChatLabelLambda empty = new ChatLabelLambda(1);
    public final int kind;

    public ChatLabelLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 falls through to default, so the two constants are the only bodies
        // in use.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Keep this key equal to the one registered for sendingTextLambda.
                        ComposerKt.traceEventStart(102470139, changed, -1, "ru.solbevex.messenger.ui.chat.ComposableSingletons$ChatScreenKt.lambda-4.<anonymous> (ChatScreen.kt:398)");
                    }
                    // The trailing integers are flags tied to which arguments are passed. Update
                    // them whenever an argument changes.
                    TextKt.Text_Nvy7gAk("\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435...", null, AppColors.placeholderText, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Keep this key equal to emptyLambda's. Nothing is emitted between the
                        // start and end of the trace, so the slot renders as empty.
                        ComposerKt.traceEventStart(1656998714, changed2, -1, "ru.solbevex.messenger.ui.chat.ComposableSingletons$ChatScreenKt.lambda-6.<anonymous> (ChatScreen.kt:497)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
