/*
 * Click handler that copies a fixed text into one state and sets a Boolean state to true. All four
 * values are captured at construction, so each invocation writes the same text. The variant number
 * selects a branch, but any value gives the same effect.
 */
package app.profile;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/* Puts a text into a state and raises a flag, e.g. to open an edit dialog. */
public final class StateSetterAction implements Function0 {
    public final int variant;
    public final MutableState $state;
    public final String $text;
    /**
     * Set through ProfileScreenKt.setBooleanState rather than setValue directly; this class only
     * ever sets it to true and never back to false.
     */
    public final MutableState $visibleFlag;

    public StateSetterAction(MutableState state, String text, MutableState visibleFlag, int variant) {
        this.variant = variant;
        this.$state = state;
        this.$text = text;
        this.$visibleFlag = visibleFlag;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        String text = this.$text;
        MutableState visibleFlag = this.$visibleFlag;
        MutableState state = this.$state;
        // Both variants do the same
        switch (variant) {
            case 0:
                state.setValue(text);
                ProfileScreenKt.setBooleanState(visibleFlag, true);
                break;
            default:
                state.setValue(text);
                ProfileScreenKt.setBooleanState(visibleFlag, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
