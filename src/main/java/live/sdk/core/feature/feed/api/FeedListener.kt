package live.sdk.core.feature.feed.api

import app.feed.model.FeedPageInfo
import com.bytedance.android.live.base.model.feed.FeedItem

/** Hears each page of a feed that a FeedDataManager loads (url: the request it came from). */
interface FeedListener {
    fun onFeedLoaded(url: String?, list: MutableList<FeedItem>?, extra: FeedPageInfo?, refresh: Boolean)
}
