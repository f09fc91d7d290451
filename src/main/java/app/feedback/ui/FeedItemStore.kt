/*
 * Declares how feed items are loaded, fetched, read, updated, reported, dismissed and removed by a
 * Long key, and how their feedback is shown and looked up.
 */
package app.feedback.ui

import android.os.Bundle
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.base.model.feedback.FeedbackCard

/**
 * 负责Item加载和Item交互信息
 */
interface FeedItemStore {

    /**
     * 提供了load和fetch两种方案
     */
    fun loadFeedItem(width: Long, cb: (FeedItem?) -> Unit)

    fun fetchFeedItem(width: Long, cb: (FeedItem?) -> Unit)

    /**
     * Returns a non-null item, unlike the load and fetch callbacks and getFeedbackCard, which
     * allow null.
     */
    fun getFeedItem(width: Long): FeedItem

    fun updateFeedItem(width: Long, feedItem: FeedItem)

    fun reportFeedItem(feedItem: FeedItem, label: String)

    fun showFeedback(width: Long, extra: Bundle)

    fun getFeedbackCard(width: Long): FeedbackCard?

    fun dismissFeedItem(adItem: FeedItem)

    fun removeFeedItem(width: Long)
}
