/*
 * Renders a NoFollowedAnchorItem row: c() inflates garvinia_item_anchor_link_no_followed_anchor
 * without attaching it to parent and wraps it in a NoFollowedAnchorViewHolder; a() binds with null
 * because the item has no fields. Each method passes its own constant to PatchProxy and returns
 * early or uses the proxied holder when the call is supported.
 */
package app.live.anchorlink.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.anchorlink.viewholder.NoFollowedAnchorViewHolder
import u.a.a.c

class NoFollowedAnchorAdapter : c<NoFollowedAnchorAdapter.NoFollowedAnchorItem, NoFollowedAnchorViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): NoFollowedAnchorViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                inflater,
                parent
            ), this, changeQuickRedirect, false, 19162
        )
        if (result.isSupported) {
            return result.result as NoFollowedAnchorViewHolder
        }
        return NoFollowedAnchorViewHolder(
            inflater.inflate(
                R.layout.garvinia_item_anchor_link_no_followed_anchor, parent, false
            )
        )
    }

    override fun a(holder: NoFollowedAnchorViewHolder, item: NoFollowedAnchorItem) {
        if (!PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 19161
            ).isSupported
        ) {
            // The holder gets null on every bind, so its content can only come from the layout or
            // its own code.
            val string = null
            holder.bind(string)
        }
    }

    class NoFollowedAnchorItem
}
