/*
 * A Sink is both closeable and flushable. writeAll casts the sink to Buffer, so passing any other
 * Sink throws ClassCastException.
 */
package io;

import java.io.Flushable;

public interface Sink extends AutoCloseable, Flushable {
    static void writeAll(Sink sink, byte[] bArr) {
        int length = bArr.length;
        ((Buffer) sink).write(bArr, 0, length);
    }
}
