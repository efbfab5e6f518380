package chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Singletons are built once at class load and shared by every call site. Each key must match the
 * traceEventStart key inside the body it wraps, for example -1580015262 for attachIconLambda.
 */
public abstract class ChatComposables {
    public static final ComposableLambda attachIconLambda = ComposableLambdaKt.composableLambdaInstance(-1580015262, false, AttachIconLambda.instance);
    public static final ComposableLambda documentHintLambda = ComposableLambdaKt.composableLambdaInstance(-2060329802, false, DocumentHintLambda.instance);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(1656998714, false, ChatLabelLambda.empty);
    /**
     * The body classes are used here under their own names. Keep the key paired with the body's
     * trace key.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(382390192, false, ChatTitle.instance);
    public static final ComposableLambda inputBarLambda = ComposableLambdaKt.composableLambdaInstance(-1637800082, false, TopBarComposable.instance);
    public static final ComposableLambda messageLambda = ComposableLambdaKt.composableLambdaInstance(1095041883, false, CancelButtonComposable.instance);
    public static final ComposableLambda sendIconLambda = ComposableLambdaKt.composableLambdaInstance(1180508825, false, SendIconLambda.instance);
    public static final ComposableLambda sendingTextLambda = ComposableLambdaKt.composableLambdaInstance(102470139, false, ChatLabelLambda.sendingText);
}
