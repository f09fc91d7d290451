/*
 * Builds a one-line text row. c inflates the pk-record-foot layout into a TextItemViewHolder, and
 * a passes the item's text to it. PkRecordFootItem is a mutable holder for that text. As in the
 * other delegates, each method consults PatchProxy first and skips its body when a patch reports
 * isSupported.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.pk.holder.TextItemViewHolder
import u.a.a.c

class PkRecordFootDelegate : c<PkRecordFootDelegate.PkRecordFootItem, TextItemViewHolder>() {
    override fun c(inflater: LayoutInflater, container: ViewGroup): TextItemViewHolder {
        val proxyResult = PatchProxy.proxy(arrayOf(inflater, container), this, changeQuickRedirect, false, 15373)
        if (proxyResult.isSupported) {
            return proxyResult.result as TextItemViewHolder
        }
        // Inflating with false leaves the view unattached, so the caller decides when to add it to
        // container.
        return TextItemViewHolder(
            inflater.inflate(
                R.layout.garvinia_item_pk_record_foot,
                container,
                false
            )
        )
    }

    override fun a(holder: TextItemViewHolder, userItem: PkRecordFootItem) {
        if (PatchProxy.proxy(arrayOf(holder, userItem), this, changeQuickRedirect, false, 15374).isSupported) {
            return
        }
        // text is non-null, so the holder always receives a string, at least an empty one.
        holder.bindData(userItem.text)
    }

    class PkRecordFootItem {
        /**
         * Set this before the row binds, because a reads whatever value it holds at that moment.
         */
        var text: String = ""
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
