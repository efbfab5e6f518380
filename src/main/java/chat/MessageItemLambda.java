package chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import W3.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.solbevex.messenger.data.model.MessageDto;

/**
 * Restart block for MessageBubble. It holds the arguments of the last call so that the bubble can
 * be recomposed on its own.
 */
public final class MessageItemLambda implements Function2 {
    public final float $createdAtTime;
    public final int $$changed;
    public final a_2 $onAction;
    public final MessageDto $message;

    public MessageItemLambda(MessageDto messageDto, float f, a_2 callback, int i) {
        this.$message = messageDto;
        this.$createdAtTime = f;
        this.$onAction = callback;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 into the captured flags forces the restarted call to run. The int passed in is
        // cast and then ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ChatScreenKt.MessageBubble(this.$message, this.$createdAtTime, this.$onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
