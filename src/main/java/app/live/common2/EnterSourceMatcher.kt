package app.live.common2

/**
 * Matches a live-room entry ("enterFrom_enterMethod", e.g. "feed_click") against the entry keys of
 * a drawer setting. A key may start or end with '*': "*_click" matches every entry that ends with
 * "_click", "feed*" every entry that starts with "feed". An exact key wins over a wildcard one.
 */
object EnterSourceMatcher {

    private fun entryKey(enterFrom: String?, enterMethod: String?): String? =
        if (enterFrom.isNullOrEmpty() || enterMethod.isNullOrEmpty()) null else enterFrom + "_" + enterMethod

    private fun matches(pattern: String, entry: String): Boolean = when {
        pattern == entry -> true
        pattern.startsWith("*") -> entry.endsWith(pattern.removePrefix("*"))
        pattern.endsWith("*") -> entry.startsWith(pattern.removeSuffix("*"))
        else -> false
    }

    /**
     * The source key that [sourceKeys] (entry key -> source key) gives the entry: the exact key's
     * value, else the last matching wildcard key's; null when none matches or the entry is not
     * complete.
     */
    @JvmStatic
    fun findSourceKey(enterFrom: String?, enterMethod: String?, sourceKeys: Map<String, String>?): String? {
        val entry = entryKey(enterFrom, enterMethod) ?: return null
        if (sourceKeys == null) return null
        sourceKeys[entry]?.let { return it }
        var found: String? = null
        for ((pattern, sourceKey) in sourceKeys) {
            if (matches(pattern, entry)) found = sourceKey
        }
        return found
    }

    /** Whether one of [entryKeys] matches the entry. */
    @JvmStatic
    fun isEnterMatched(enterFrom: String?, enterMethod: String?, entryKeys: List<String>?): Boolean {
        val entry = entryKey(enterFrom, enterMethod) ?: return false
        return entryKeys?.any { it != null && matches(it, entry) } == true
    }
}
