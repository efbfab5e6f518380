package chat;

import java.util.Comparator;

import l2.a_2;
import ru.solbevex.messenger.data.model.MessageDto;

public final class MessageTimestampComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // b's timestamp is passed first, which reverses the order a_2.o gives for (a, b).
        return a_2.o(((MessageDto) b).getTimestamp(), ((MessageDto) a).getTimestamp());
    }
}
