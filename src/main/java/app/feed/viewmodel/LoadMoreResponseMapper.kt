/*
 * Turns a load-more ApiResponse into a Pair of the item list and the response's extra. Before
 * passing non-empty pages on, it attaches room-log and ad-tracking data to each item and reports
 * the batch to the feed data manager.
 */
package app.feed.viewmodel

import android.util.Pair
import app.live.sdk.base.network.api.ApiResponse
import app.feed.model.FeedPageInfo
import com.bytedance.android.live.base.model.feed.FeedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Function

class LoadMoreResponseMapper<T, R>(@JvmField val viewModel: FeedViewModel) : Function<T, R> {

  @kotlin.Throws(Exception::class)
  override fun apply(t: T & Any): R {
    val t = t as ApiResponse<FeedItem, FeedPageInfo>
    val R: R
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 59571)
    if (result.isSupported) {
        R = result.result as R
    }
    else{
        // The items are copied into a new ArrayList, so later appends and attachments work on this
        // list rather than on the response's own data.
        val items = java.util.ArrayList<FeedItem>()
        val responseItems = t.data
        items.addAll(responseItems)
        // The cast assumes the extra is a FeedPageInfo; any other type throws before the items are
        // processed.
        val feedPageInfo = t.extra as FeedPageInfo
        // An empty page skips the per-item attachments and onFeedLoaded but still yields a pair,
        // so the success path runs and can read the cursor.
        if (items.isEmpty()) {
            R = Pair.create(items, t.extra) as R
        }
        else {
            for (item in items) {
                viewModel.attachRoomLog(item, feedPageInfo)
                viewModel.attachAdTrackInfo(item, feedPageInfo)
            }
            // onFeedLoaded runs once for the whole batch, after every item has had its log and
            // tracking info attached.
            viewModel.feedDataManager.onFeedLoaded(viewModel.feedParams.trackingTag, items, feedPageInfo, false)
            R = Pair.create(items, t.extra) as R
        }
    }
    return R
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
