/*
 * Implements PlatformRandom by delegating each call to the calling thread's ThreadLocalRandom.
 */
package app.random2

import app.random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : PlatformRandom() {
    /**
     * Results lie from 0 up to but excluding until; a non-positive bound throws
     * IllegalArgumentException.
     */
    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(0, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override val random: Random get() = ThreadLocalRandom.current()
}
