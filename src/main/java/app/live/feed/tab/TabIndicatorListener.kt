/*
 * Handles a tab selection from LiveTabIndicator by updating the controller, but only when the
 * controller's snapshotBitmap is non-null.
 */
package app.live.feed.tab

import com.bytedance.android.livesdk.feed.widget.LiveTabIndicator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.sdk.core.feed.room.DrawerItem

class TabIndicatorListener(
    val feedFragment: FeedController
) : LiveTabIndicator.OnTabSelectedListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTabSelected(item: DrawerItem) {
        if (PatchProxy.proxy(
                arrayOf(item),
                this,
                changeQuickRedirect,
                false,
                59502
            ).isSupported
        ) {
            return
        }
        // When snapshotBitmap is null the selection is dropped. Otherwise onItemUpdate first gets
        // its Int conversion, and only after that is the tab recorded with setSelectedTab.
        feedFragment.snapshotBitmap?.let {
            feedFragment.onItemUpdate(it.toInt())
            feedFragment.setSelectedTab(item)
        }
    }

}
