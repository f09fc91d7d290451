/*
 * Creates GapHolder instances from the gap layout. It needs no params and no dependencies, so a
 * stateless object is enough. It returns null for a null parent, and a supported redirect result
 * skips the inflation.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.viewholder.GapHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GapViewHolderFactory : ViewHolderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder<*>? {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59340)
        if (proxyResult.isSupported) {
            return proxyResult.result as GapHolder?
        }
        val property = if (parent != null) {
            // params is ignored; the view is inflated without attaching and is only wrapped.
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_view_feed_live_gap, parent, false)
                .let { view -> GapHolder(view) }
        } else {
            null
        }
        return property
    }
}
