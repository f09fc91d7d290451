/*
 * Renders an expand-button row: c() inflates garvinia_item_anchor_link_expand_button and hands the
 * RandomMatchListener to ExpandButtonViewHolder, and a() passes the item's text to holder.bind.
 * Both methods first ask PatchProxy and use its result, or skip their body, when it reports the
 * call as supported.
 */
package app.live.anchorlink.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.anchorlink.viewholder.ExpandButtonViewHolder
import u.a.a.c

class ExpandButtonAdapter(val listenr: ExpandButtonViewHolder.RandomMatchListener) : c<ExpandButtonAdapter.ExpandButtonItem,
        ExpandButtonViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): ExpandButtonViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                inflater,
                parent
            ), this, changeQuickRedirect, false, 19157
        )
        if (result.isSupported) {
            return result.result as ExpandButtonViewHolder
        }
        // The listener is passed by name because the holder's parameter is called listener while
        // this class's property is listenr.
        return ExpandButtonViewHolder(inflater.inflate(R.layout.garvinia_item_anchor_link_expand_button, parent, false), listener =
            listenr)
    }

    override fun a(holder: ExpandButtonViewHolder, item: ExpandButtonItem) {
        if (!PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 19158
            ).isSupported
        ) {
            val string = item.text
            holder.bind(string)
        }
    }

    class ExpandButtonItem {
        /**
         * Null text is passed through to bind unchanged.
         */
        var text: String? = null
    }
}
