package chat;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SendKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the send icon, wrapped once in ChatComposables.sendIconLambda. AutoMirrored
 * icons flip in right-to-left layouts.
 */
public final class SendIconLambda implements Function2 {
    public static final SendIconLambda instance = new SendIconLambda();

    public SendIconLambda() {
    }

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
                // Keep this key equal to the one registered for sendIconLambda.
                ComposerKt.traceEventStart(1180508825, changed, -1, "ru.solbevex.messenger.ui.chat.ComposableSingletons$ChatScreenKt.lambda-5.<anonymous> (ChatScreen.kt:421)");
            }
            // The trailing integers are flags tied to argument positions. Change them together
            // with the arguments.
            IconKt.Icon_ww6aTOc(SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE), "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c", null, 0, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
