/*
 * Creates the holder for the follow feed item from a stateless singleton factory. The first
 * payload, when it is a PayloadProvider, supplies a banner layout listener for the holder;
 * otherwise the holder gets null. The story hint view is hidden when the top hint setting reads 0,
 * and left as the layout defines it for any other value, null included.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings
import app.feed.fennevan.PayloadProvider
import app.feed.viewholder.FollowFeedViewHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FollowFeedViewHolderFactory : ViewHolderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any?): BaseViewHolder<*> {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, payloads), this, changeQuickRedirect, false, 57882)
        if (result.isSupported) {
            return result.result as FollowFeedViewHolder
        }
        var bannerListener: BannerSwipeRefreshLayout.BannerLayoutListener? = null
        if (payloads.isNotEmpty() && payloads[0] is PayloadProvider) {
            bannerListener = (payloads[0] as PayloadProvider).getListener()
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_follow_feed, parent, false)
        val topHint: Int? = LiveFeedSettings.DOUYIN_LIVE_FEED_TOP_HINT.value
        if (topHint == 0) {
            // The result is used without a null check, so the follow feed layout must contain this
            // id.
            val storyHintView = itemView.findViewById<View>(R.id.garvinia_tv_story_hint)
            storyHintView.visibility = View.GONE
        }
        return FollowFeedViewHolder(itemView, bannerListener)
    }
}
