/*
 * A Writer that gathers characters in a StringBuilder with capacity 128. flushBuffer turns any
 * pending text into a String and clears the builder, and it runs at each newline, on flush and on
 * close.
 */
package fragment;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public LogWriter() {
    }

    public final void flushBuffer() {
        StringBuilder sb = this.buffer;
        if (sb.length() > 0) {
            sb.toString();
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void write(char[] cArr, int i, int i2) {
        for (int i3 = 0; i3 < i2; i3++) {
            char c = cArr[i + i3];
            // Character 10 is the line feed. It is never appended, so each line is flushed without
            // its terminator, and an empty pending buffer flushes nothing.
            if (c == 10) {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
