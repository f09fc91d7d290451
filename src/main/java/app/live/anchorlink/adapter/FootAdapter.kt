/*
 * Renders the list's foot row from an empty FootItem marker: c() inflates
 * garvinia_item_anchor_link_foot into a FootViewHolder, and a() calls bind with null since the
 * item carries no data. Both consult PatchProxy first and defer to it when it reports the call as
 * supported.
 */
package app.live.anchorlink.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.anchorlink.viewholder.FootViewHolder
import u.a.a.c

class FootAdapter : c<FootAdapter.FootItem, FootViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): FootViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                inflater,
                parent
            ), this, changeQuickRedirect, false, 19159
        )
        if (result.isSupported) {
            return result.result as FootViewHolder
        }
        return FootViewHolder(inflater.inflate(R.layout.garvinia_item_anchor_link_foot, parent, false))
    }

    override fun a(holder: FootViewHolder, item: FootItem) {
        if (!PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 19160
            ).isSupported
        ) {
            // val string = null has type Nothing?, so bind receives null on every call here.
            val string = null
            holder.bind(string)
        }
    }

    /**
     * Empty marker type; every instance binds the same way.
     */
    class FootItem
}
