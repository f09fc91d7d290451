package app.feed.tab.key

/**
 * The storage keys under which a tab list and its extra data are kept.
 */
interface KeyProvider {
    fun tabKey(): String

    fun extraKey(): String
}
