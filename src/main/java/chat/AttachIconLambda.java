package chat;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AttachFileKt;
import bridges.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws the attach icon. It is wrapped once in
 * ChatComposables.attachIconLambda and shared from there.
 */
public final class AttachIconLambda implements Function2 {
    public static final AttachIconLambda instance = new AttachIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two flag bits equal 2 and the composer permits
        // skipping. skipToGroupEnd keeps the group structure aligned.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Keep this key equal to the one registered for attachIconLambda.
                ComposerKt.traceEventStart(-1580015262, changed, -1, "ru.solbevex.messenger.ui.chat.ComposableSingletons$ChatScreenKt.lambda-3.<anonymous> (ChatScreen.kt:388)");
            }
            // The trailing integers are flags tied to argument positions. Change them together
            // with the arguments.
            IconKt.Icon_ww6aTOc(AttachFileKt.getAttachFile(Icons.Outlined.INSTANCE), "\u041f\u0440\u0438\u043a\u0440\u0435\u043f\u0438\u0442\u044c", null, 0, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
