/*
 * Stores, per promo id, the last dismissed revision in private SharedPreferences.
 */
package ui.home

import android.content.Context

/**
 * An id never marked reads as 0. So a promo with revision 1 shows until it is dismissed, while
 * revision 0 or below always counts as seen.
 */
private const val PROMO_PREFS = "promo_seen"

/**
 * A promo counts as seen once a revision at least as new as this one was dismissed.
 */
fun isPromoSeen(context: Context, id: String, revision: Int): Boolean =
    context.getSharedPreferences(PROMO_PREFS, Context.MODE_PRIVATE).getInt(id, 0) >= revision

/**
 * apply() writes to disk in the background, but a read right after it already sees the new value
 * in memory.
 */
fun markPromoSeen(context: Context, id: String, revision: Int) {
    context.getSharedPreferences(PROMO_PREFS, Context.MODE_PRIVATE).edit().putInt(id, revision).apply()
}
