/*
 * Provides one shared Function3 instance for a RowScope button label, which Java calls with the
 * receiver, the composer and the changed flags.
 */
package auth;

import androidx.compose.runtime.Composer;
import bridges.TextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Label of the "login" screen's SMS button (LoginScreenLambdas.smsButtonContent), a RowScope slot.
 */
public abstract class SmsButtonLabel {
    public static final Function3 content = new Label();

    static final class Label
    implements Function3 {
        @Override
        public final Object invoke(Object rowScope, Object composerObject, Object changedObject) {
            Composer composer = (Composer)composerObject;
            int n = ((Number)changedObject).intValue();
            // When the tested changed bits match and the composer may skip, skipToGroupEnd keeps
            // the previous output; otherwise the label text is emitted.
            if ((n & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                TextKt.Text_Nvy7gAk("\u0412\u043e\u0439\u0442\u0438 \u043f\u043e SMS", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            }
            return Unit.INSTANCE;
        }
    }
}
