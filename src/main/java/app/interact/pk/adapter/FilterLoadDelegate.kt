/*
 * Creates and binds the list row for the filter loading indicator. Creation inflates a dedicated
 * layout into a PreloadViewHolder, and binding hands the whole FilterLoadItem to the holder's
 * loadStatus. Both overrides return early with the patch result whenever PatchProxy reports the
 * call as supported.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.live.pk.holder.PreloadViewHolder
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import u.a.a.c

class FilterLoadDelegate : c<FilterLoadDelegate.FilterLoadItem, PreloadViewHolder>() {
    override fun c(inflater: LayoutInflater, parent: ViewGroup): PreloadViewHolder {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 15363)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as PreloadViewHolder
        }
        return PreloadViewHolder(inflater.inflate(R.layout.garvinia_item_pk_list_filter_load, parent, false))
    }

    override fun a(holder: PreloadViewHolder, item: FilterLoadItem) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15362).isSupported) {
            return
        }
        holder.loadStatus(item)
    }

    /**
     * Its only state is the visible flag, which is false by default; loadStatus decides what the
     * flag does to the row.
     */
    class FilterLoadItem {
        @JvmField
        var visible: Boolean = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
