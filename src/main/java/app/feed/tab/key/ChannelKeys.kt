/*
 * Returns the fixed key strings "tabs_channel" and "extra_channel" through KeyProvider.
 */
package app.feed.tab.key

class ChannelKeys : KeyProvider {

    override fun tabKey(): String {
        return "tabs_channel"
    }

    override fun extraKey(): String {
        return "extra_channel"
    }
}
