package io;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SharedSegment extends Segment {
    /**
     * The field must be a volatile int named exactly b, or newUpdater fails.
     */
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(SharedSegment.class, "b");
    // looked up by name through UPDATER
    public volatile int b;
}
