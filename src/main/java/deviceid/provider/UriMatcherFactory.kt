/*
 * Each call builds a new, empty UriMatcher whose root matches NO_MATCH.
 */
package deviceid.provider

import android.content.UriMatcher

internal object UriMatcherFactory : Function0<UriMatcher> {
  override fun invoke(): UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
}
