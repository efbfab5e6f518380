package chat;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import ru.solbevex.messenger.data.model.MessageDto;

public final class MessageTimestampComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // b's timestamp is passed first, which reverses the order compareValues gives for (a, b).
        return ComparisonsKt.compareValues(((MessageDto) b).getTimestamp(), ((MessageDto) a).getTimestamp());
    }
}
