package chat;

import java.util.List;

import app.continuation.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument function whose behaviour depends on kind. Any kind other than 0 resumes the
 * target.
 */
public final class ResultWrapper implements Function1 {
    public final int kind;
    public final Object target;

    public ResultWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((List) this.target).get(((Number) obj).intValue());
                return null;
            default:
                ((m_2) this.target).resumeWith(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
