/*
 * Creates the gap item holder for the live feed from a stateless singleton factory. It ignores its
 * payloads, inflates the gap layout without attaching it to the parent and wraps it in a
 * GapHolder. A supported patch result is returned instead of inflating.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.livesdk.feed.R
import app.feed.viewholder.GapHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveGapViewHolderFactory : ViewHolderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any?): BaseViewHolder<*> {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, payloads), this, changeQuickRedirect, false, 57884)
        if (result.isSupported) {
            return result.result as GapHolder
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_view_feed_live_gap, parent, false)
        return GapHolder(itemView)
    }
}
