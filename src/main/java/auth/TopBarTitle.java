/*
 * Wraps a title string as a composable slot that Java calls with a composer and changed flags; the
 * string is fixed when the object is built.
 */
package auth;

import androidx.compose.runtime.Composer;
import bridges.TextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title slot of the OTP screens' top bar (TopBarSlot kind 0): the title text it is made with.
 */
public final class TopBarTitle
implements Function2 {
    public final String title;

    public TopBarTitle(String title) {
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int n = ((Number)changedObject).intValue();
        // When the tested changed bits match and the composer may skip, the title already drawn
        // stays in place; otherwise the title is passed to the Text bridge.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text_Nvy7gAk(this.title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
