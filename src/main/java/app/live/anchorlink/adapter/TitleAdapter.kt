/*
 * Renders a section title row: c() inflates garvinia_item_anchor_link_title into a TitleViewHolder
 * and a() passes TitleItem.text to holder.bind. As in the other adapters here, PatchProxy is asked
 * first, and a supported result replaces the inflated holder or the bind.
 */
package app.live.anchorlink.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.anchorlink.viewholder.TitleViewHolder
import u.a.a.c

class TitleAdapter : c<TitleAdapter.TitleItem, TitleViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                inflater,
                parent
            ), this, changeQuickRedirect, false, 19163
        )
        if (result.isSupported) {
            return result.result as TitleViewHolder
        }
        // The false argument keeps the inflated view unattached from parent.
        return TitleViewHolder(inflater.inflate(R.layout.garvinia_item_anchor_link_title, parent, false))
    }

    override fun a(holder: TitleViewHolder, item: TitleItem) {
        if (!PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 19164
            ).isSupported
        ) {
            val string = item.text
            holder.bind(string)
        }
    }

    class TitleItem {
        /**
         * Left null until set by whoever builds the list; bind then receives null.
         */
        var text: String? = null
    }
}
