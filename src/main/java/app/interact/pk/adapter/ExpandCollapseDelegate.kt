/*
 * Builds and binds the list row that holds the expand/collapse button. Creation inflates the row
 * layout and passes it, with the listener given to the constructor, into an ExpandCollapseHolder.
 * Binding passes only the item's expanded flag to that holder. Each override first offers the call
 * to PatchProxy and returns the patch result early when the proxy reports it as supported.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.live.pk.holder.ExpandCollapseHolder
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import u.a.a.c

class ExpandCollapseDelegate(val listener: ExpandCollapseHolder.ExpandCollapseListener) :
    c<ExpandCollapseDelegate.ExpandCollapseItem, ExpandCollapseHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): ExpandCollapseHolder {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 15360)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ExpandCollapseHolder
        }
        return ExpandCollapseHolder(
            inflater.inflate(R.layout.garvinia_item_interact_pk_expand_collapse_button, parent, false),
            listener
        )
    }

    override fun a(holder: ExpandCollapseHolder, item: ExpandCollapseItem) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15361).isSupported) {
            return
        }
        holder.bind(item.expanded)
    }

    /**
     * Mutable item with a single flag that defaults to false, so a freshly created item binds with
     * expanded false.
     */
    class ExpandCollapseItem {
        @JvmField
        var expanded: Boolean = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
