/*
 * Returns the result of an activity method chosen by kind: 0 and 3 call a, 1 and 4 call c, and any
 * other kind calls b.
 */
package app.dispatch

import ru.solbevex.messenger.MainActivity

class ActivityProvider(
    val activity: MainActivity,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> activity.a()
        1 -> activity.c()
        2 -> activity.b()
        3 -> activity.a()
        4 -> activity.c()
        else -> activity.b()
    }
}
