/*
 * An interface for a Source backed by a Buffer, adding byte, short, int, long, array and skip
 * operations plus availability checks through request and exhausted.
 */
package io;

public interface BufferedSource extends Source {
    Buffer buffer();

    void write(Sink sink, long j);

    boolean exhausted();

    long peek(Sink sink);

    SourceReader reader();

    int read(byte[] bArr, int i, int i2);

    byte readByte();

    int readInt();

    long readLong();

    short readShort();

    boolean request(long j);

    void skip(long j);
}
