/*
 * Pairs window bounds, held as b_2, with a density value. Equality and hashCode combine both
 * fields, and the Rect constructor wraps its argument in b_2.
 */
package Y0

import X0.b_2
import android.graphics.Rect

class WindowMetrics(
    bounds: b_2,
    @JvmField val density: Float,
) {
    @JvmField val bounds = bounds

    constructor(bounds: Rect, density: Float) : this(b_2(bounds), density)

    /**
     * Builds a new Rect on every call, so a caller can change it without changing this object.
     */
    fun getBounds(): Rect = Rect(bounds.a, bounds.b, bounds.c, bounds.d)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        if (density != other.density) return false
        return true
    }

    override fun hashCode(): Int = bounds.hashCode() * 31 + density.hashCode()

    override fun toString(): String = "WindowMetrics(_bounds=$bounds, density=$density)"
}
