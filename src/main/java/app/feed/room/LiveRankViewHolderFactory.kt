/*
 * Creates the rank item holder for the live feed from a stateless singleton factory. Payloads are
 * ignored, and the rank layout is inflated without attaching it to the parent. The view is wrapped
 * in a HeadlinesHolder with its second argument set to false. A supported patch result is returned
 * instead of inflating.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.livesdk.feed.R
import app.feed.viewholder.HeadlinesHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveRankViewHolderFactory : ViewHolderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any?): BaseViewHolder<*> {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, payloads), this, changeQuickRedirect, false, 57885)
        if (result.isSupported) {
            return result.result as HeadlinesHolder
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_view_feed_live_rank, parent, false)
        return HeadlinesHolder(itemView, false)
    }
}
