/*
 * Shared empty arrays, binary searches over the sorted prefix of an int or long array, and helpers
 * that throw standard exceptions.
 */
package util.arrays

import java.util.NoSuchElementException

public val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)
public val EMPTY_INTS: IntArray = IntArray(0)
public val EMPTY_LONGS: LongArray = LongArray(0)

public fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // The unsigned shift keeps the midpoint correct even when lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    // When the value is absent, this returns -(insertion point) - 1. For example, searching 5 in
    // [1, 3, 7] ends with lo = 2 and returns -3.
    return lo.inv()
}

public fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}

public fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)

public fun throwIndexOutOfBounds(message: String): Unit = throw IndexOutOfBoundsException(message)

public fun throwNoSuchElement(message: String): Unit = throw NoSuchElementException(message)
