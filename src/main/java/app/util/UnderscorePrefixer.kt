/*
 * Used as a Regex.replace transform, it turns each match, e.g. "Ab", into "_Ab".
 */
package app.util

object UnderscorePrefixer : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        return "_"+match.value
    }
}
