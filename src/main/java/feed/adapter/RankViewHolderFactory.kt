/*
 * Creates HeadlinesHolder rows from the rank layout, always passing false as the second
 * constructor argument; params is not read. It first defers to a supported redirect result and
 * returns null when parent is null.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.viewholder.HeadlinesHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RankViewHolderFactory : ViewHolderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder<*>? {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59341)
        if (proxyResult.isSupported) {
            return proxyResult.result as HeadlinesHolder?
        }
        // Without a parent there is no Context to inflate with, so null is returned.
        val property = if (parent != null) {
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_view_feed_live_rank, parent, false)
                .let { view -> HeadlinesHolder(view, false) }
        } else {
            null
        }
        return property
    }
}
