/*
 * Declares queries for item visibility by index, the DrawerItem adapter and a title.
 */
package app.live.drawer.listener

import app.live.sdk.core.feed.room.DrawerItem

interface DrawerStateProvider {
    fun canShowItem(i: Int): Boolean

    fun getFeedAdapter(): DrawerItem

    fun getTitle(): String
}
