/*
 * Returns the plain key strings "tabs" and "extra" through KeyProvider, with no suffix.
 */
package app.feed.tab.key

class TabKeys : KeyProvider {

    override fun tabKey(): String {
        return "tabs"
    }

    override fun extraKey(): String {
        return "extra"
    }
}
