/*
 * Moves a matcher on to its next match and returns whether one was found.
 */
package app.offline

import java.util.regex.Matcher

internal object MatcherFindFunction : (Matcher) -> Boolean {
    override fun invoke(matcher: Matcher): Boolean {
        val result = matcher.find()
        return result
    }
}
