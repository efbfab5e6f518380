/*
 * A closeable source with a single read operation, readAtMostTo, which takes a destination Buffer
 * and a long limit and returns a long.
 */
package io;

public interface Source extends AutoCloseable {
    long readAtMostTo(Buffer buffer, long j);
}
