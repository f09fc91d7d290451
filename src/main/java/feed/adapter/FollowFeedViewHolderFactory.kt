/*
 * Builds follow-feed holders from one shared object, so its redirect field is global rather than
 * per instance. It inflates the follow item layout and hides the story hint when the top-hint
 * setting is 0. It also passes on the listener from a PayloadProvider in slot 0.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.viewholder.FollowFeedViewHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object FollowFeedViewHolderFactory : ViewHolderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder<*>? {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59338)
        if (proxyResult.isSupported) {
            return proxyResult.result as FollowFeedViewHolder?
        }
        if (parent != null) {
            val param1 = params?.getOrNull(0)
            // Any other slot 0 value, or none at all, gives a null listener.
            val listener = when (param1) {
                is app.feed.fennevan.PayloadProvider -> param1.getListener()
                else -> null
            }

            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_follow_feed, parent, false).run {
                // Only the value 0 hides the hint; any other value keeps the visibility the layout
                // declares.
                if (LiveFeedSettings.DOUYIN_LIVE_FEED_TOP_HINT.value == 0) {
                    findViewById<View>(R.id.garvinia_tv_story_hint).visibility = View.GONE
                }
                // This return leaves createViewHolder itself, not just the run block.
                return FollowFeedViewHolder(this, listener)
            }
        } else {
            return null
        }
    }
}
