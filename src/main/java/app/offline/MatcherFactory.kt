/*
 * Holds one fixed text and creates a fresh matcher over it for each pattern it is given.
 */
package app.offline

import java.util.regex.Matcher
import java.util.regex.Pattern

internal class MatcherFactory(private val text: String) : (Pattern) -> Matcher {
    override fun invoke(pattern: Pattern): Matcher {
        val matcher = pattern.matcher(text)
        return matcher
    }
}
