/*
 * Supplies no feed components: unless PatchProxy reports a supported result for the context,
 * getFeedComponents returns an empty list, so the feed gets no extra lifecycle components.
 */
package app.feed.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EmptyFeedPlanner: FeedComponentFactory {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun getFeedComponents(feedContext: FeedContext): List<FeedLifecycle> {
        val redirectResult =
            PatchProxy.proxy(arrayOf<Any>(feedContext), this, changeQuickRedirect, false, 133357)
        return if (redirectResult.isSupported) redirectResult.result as List<FeedLifecycle> else emptyList<FeedLifecycle>()
    }

}
