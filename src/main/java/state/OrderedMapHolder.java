package state;

import java.util.LinkedHashMap;

/**
 * Holder class containing an insertion-ordered map.
 */
public final class OrderedMapHolder {
    /**
     * Raw LinkedHashMap that keeps keys in insertion order.
     */
    public final LinkedHashMap map;

    public OrderedMapHolder() {
        this.map = new LinkedHashMap();
    }
}
