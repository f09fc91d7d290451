package app.live.sdk.core.feed.tab.data

import app.live.sdk.core.feed.room.DrawerItem

/** The local side of a tab repository: the tabs last fetched, kept on the device. */
interface FeedCardConfig {
    /** The stored tabs, or null when none were stored. */
    fun getTabs(): List<DrawerItem>?

    fun saveTabs(tabs: List<DrawerItem>)
}
