/*
 * Supplies PlatformRandom its java.util.Random by reading randomHolder anew on every access.
 */
package app.random

import app.concurrent.IndexedThreadLocal
import java.util.Random

public class ThreadLocalPlatformRandom : PlatformRandom() {

    val randomHolder =
        IndexedThreadLocal(3)

    override val random: Random
        get() = randomHolder.get() as Random
}
