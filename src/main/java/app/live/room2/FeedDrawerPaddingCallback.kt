package app.live.room2

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.base.model.feed.FeedItem

/**
 * Keeps the drawer feed's first items clear of the room's panel: told when the panel is bound and
 * when the feed's items load or change.
 */
interface FeedDrawerPaddingCallback {
    fun applyItemsPadding(items: List<FeedItem>?)

    fun onPanelBound(view: View?)

    fun onLoadStateChanged(isRefresh: Boolean, items: List<FeedItem>?, recyclerView: ViewGroup?, stateType: Int)

    fun onDataChanged(isRefresh: Boolean, items: List<FeedItem>?, recyclerView: ViewGroup?)

    fun needsPadding(items: List<FeedItem>?): Boolean
}
