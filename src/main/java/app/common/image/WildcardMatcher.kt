/*
 * Reports whether a type and name pair matches any bottom-bar wildcard pattern, trying exact,
 * prefix and suffix forms.
 */
package app.common.image

object WildcardMatcher {
    @JvmField
    val BOTTOM_BAR_PATTERNS = listOf("*bottom_bar")

    @JvmStatic
    fun matches(type: String?, patternName: String?): Boolean {
        if (type == null || patternName == null) return false

        for (pattern in BOTTOM_BAR_PATTERNS) {
            // For "*bottom_bar", the suffix branch accepts any patternName ending in "bottom_bar",
            // such as "main_bottom_bar", whatever the type is.
            val isMatch = pattern == "${type}_$patternName" ||
                          (pattern.endsWith("*") && type.startsWith(pattern.removeSuffix("*"))) ||
                          (pattern.startsWith("*") && patternName.endsWith(pattern.removePrefix("*")))
            if (isMatch) return true
        }
        return false
    }
}
