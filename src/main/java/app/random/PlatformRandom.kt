package app.random

import kotlin.random.Random

/**
 * Delegates to the java.util.Random a subclass supplies; nextBytes fills the caller's array and
 * returns that same array.
 */
abstract class PlatformRandom : Random() {
    abstract val random: java.util.Random

    // Keeps the upper bitCount bits of a random int; yields 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int = (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    override fun nextInt(): Int = random.nextInt()
    override fun nextInt(until: Int): Int = random.nextInt(until)
    override fun nextLong(): Long = random.nextLong()
    override fun nextBytes(array: ByteArray): ByteArray {
        random.nextBytes(array)
        return array
    }
}
