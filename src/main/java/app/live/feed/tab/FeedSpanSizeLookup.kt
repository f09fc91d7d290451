/*
 * Gives each grid position a span count based on the item's view type: one span for the small live
 * layout and two for every other type.
 */
package app.live.feed.tab

import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedSpanSizeLookup(
    val feedFragment: FeedController
) : GridLayoutManager.SpanSizeLookup() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getSpanSize(position: Int): Int {
        val redirect = PatchProxy.proxy(
            arrayOf(position),
            this,
            changeQuickRedirect,
            false,
            59499
        )
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        // For example, a position whose view type is garvinia_item_feed_live_small gets 1; when
        // roomContext is null, the comparison with null is false and the position gets 2.
        return if (feedFragment.roomContext?.getItemViewType(position) == R.layout.garvinia_item_feed_live_small) 1 else 2
    }

}
