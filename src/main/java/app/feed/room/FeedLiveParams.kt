/*
 * Read-only inputs of a drawer feed screen: report parameters, drawer item and visibility.
 */
package app.feed.room

import app.live.sdk.core.feed.room.DrawerItem

interface FeedLiveParams {
    val reportParams: Map<String?, String?>?
    val adapterSource: DrawerItem?
    val isLiveDrawerVisible: Boolean
}
