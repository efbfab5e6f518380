/*
 * Holds no state of its own, so it can be Serializable: each overridden draw forwards to
 * Random.Default, except nextLong(from, until), which throws. Both nextBytes overloads fill the
 * caller's array in place and return that same array.
 */
package app.random

import java.io.Serializable
import kotlin.random.Random

public class SerializableRandom : Random(), Serializable {

    override fun nextBits(bitCount: Int): Int = Random.Default.nextBits(bitCount)
    override fun nextInt(): Int = Random.Default.nextInt()
    override fun nextInt(until: Int): Int = Random.Default.nextInt(until)
    override fun nextInt(from: Int, until: Int): Int = Random.Default.nextInt(from, until)

    override fun nextLong(): Long = Random.Default.nextLong()
    override fun nextLong(until: Long): Long = Random.Default.nextLong(until)
    override fun nextLong(from: Long, until: Long): Long = throw NullPointerException()

    override fun nextBytes(array: ByteArray): ByteArray {
        Random.Default.nextBytes(array)
        return array
    }

    /**
     * Only indices from fromIndex up to toIndex are filled.
     */
    override fun nextBytes(array: ByteArray, fromIndex: Int, toIndex: Int): ByteArray {
        Random.Default.nextBytes(array, fromIndex, toIndex)
        return array
    }
}
