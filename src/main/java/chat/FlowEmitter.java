package chat;

import app.util.AppForeground;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of the chat's unread count (kind 0); any other kind does nothing.
 */
public final class FlowEmitter implements FlowCollector {
    public final int kind;
    public final Object target;

    public FlowEmitter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Marking happens only when the count is positive and the app is in the
                // foreground. A count of zero or less does nothing.
                if (((Number) obj).intValue() > 0 && AppForeground.activityInForeground) {
                    ((ChatViewModel) this.target).markOperatorMessagesRead();
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
