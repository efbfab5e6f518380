/*
 * Holds a 128-bit identifier as two signed longs. Equality and hashing compare both halves
 * exactly. Ordering treats each half as unsigned, with the high half compared first. toString
 * writes lowercase or uppercase hex as produced by FlowFactory into a 36-byte buffer.
 */
package uuid

import hex.FlowFactory

import java.io.Serializable

/**
 * A 128-bit identifier held as two 64-bit halves.
 */
public class Uuid(
    public val mostSignificantBits: Long,
    public val leastSignificantBits: Long,
) : Comparable<Uuid>, Serializable {
    /** Orders by the high half first, then the low half, both compared as unsigned. */
    override fun compareTo(other: Uuid): Int {
        // The low half is consulted only when the high halves differ in no bit.
        if (mostSignificantBits != other.mostSignificantBits) {
            // Unsigned comparison makes a high half of -1 (all bits set) sort after 1, where a
            // signed comparison would put it first.
            return java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        }
        return java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits
    }

    override fun hashCode(): Int {
        // Equal identifiers have equal halves, so XOR-folding them always yields the same hash.
        return (mostSignificantBits xor leastSignificantBits).hashCode()
    }

    /** Hex digits in the 8-4-4-4-12 layout, groups separated by '-'. */
    override fun toString(): String {
        val bytes = ByteArray(36)
        FlowFactory.writeHexBytes(mostSignificantBits, bytes, 0, 0, 4)
        // Dashes at indexes 8, 13, 18 and 23 leave the hex groups at 0–7, 9–12, 14–17, 19–22 and
        // 24–35, which fills all 36 bytes.
        bytes[8] = '-'.code.toByte()
        FlowFactory.writeHexBytes(mostSignificantBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        FlowFactory.writeHexBytes(mostSignificantBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        FlowFactory.writeHexBytes(leastSignificantBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        FlowFactory.writeHexBytes(leastSignificantBits, bytes, 24, 2, 8)
        // The buffer holds only hex digits and dashes, so decoding it as UTF-8 gives the text one
        // character per byte.
        return bytes.decodeToString()
    }

    public companion object {
        /** The all-zero identifier. */
        @JvmField
        public val NIL: Uuid = Uuid(0L, 0L)
    }
}
