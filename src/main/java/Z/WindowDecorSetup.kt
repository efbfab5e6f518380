/*
 * Subclass of c_2 built with code 19. Its t override passes the activity theme and a fresh
 * TypedValue to v, then attaches hierarchyListener to the window's decor view.
 */
package Z

import A3.c_2
import E2.k_2
import android.util.TypedValue
import android.view.ViewGroup
import ru.solbevex.messenger.MainActivity

class WindowDecorSetup(
    owner: MainActivity,
) : c_2(owner, 19) {
    val hierarchyListener = k_2(this, owner)

    override fun t() {
        val activity = b as MainActivity
        v(activity.theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }
}
