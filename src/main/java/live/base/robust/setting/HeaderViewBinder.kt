/*
 * Shows HeaderItem entries as bare TextViews. The creating override wraps a new TextView in a
 * BaseViewHolder. The binding override casts the item to HeaderItem and sets color, size and text.
 * It then applies the dp margins, immediately if the view already has layout params, otherwise in
 * a posted runnable. Each method first asks PatchProxy with changeQuickRedirect and returns early
 * when the result reports isSupported.
 */
package live.base.robust.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.lifecycle.holder.BaseViewHolder
import u.a.a.c

class HeaderViewBinder : c<Any, RecyclerView.ViewHolder>() {

    public override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        // The cast runs before the patch check, so an item that is not a HeaderItem throws
        // ClassCastException even if a patch would handle the call.
        val header = item as HeaderItem
        if (PatchProxy.proxy(arrayOf(holder, header), this, changeQuickRedirect, false, 2837)
                .isSupported) {
            return
        }
        val textView = holder.itemView as TextView
        textView.setTextColor(ScreenUtils2.getColor3(header.colorRes))
        // setTextSize(float) takes sp, so the default of 13f gives 13sp.
        textView.setTextSize(header.textSize)
        textView.text = header.content
        // A freshly created TextView has no params until it is added to a parent. Posting retries
        // on a later message-loop pass. If params are still null then, applyMargins changes
        // nothing.
        if (textView.layoutParams != null) {
            applyMargins(holder, item)
        } else {
            textView.post(Runnable {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2834)
                        .isSupported) {
                    return@Runnable
                }
                if (PatchProxy.proxy(arrayOf(this@HeaderViewBinder, holder, header), null, changeQuickRedirect, true, 2836)
                        .isSupported) {
                    return@Runnable
                }
                applyMargins(holder, header)
            })
        }
    }

    fun applyMargins(holder: RecyclerView.ViewHolder, header: HeaderItem) {
        if (PatchProxy.proxy(arrayOf(holder, header), this, changeQuickRedirect, false, 2835)
                .isSupported) {
            return
        }
        val view = holder.itemView
        val lp = view.layoutParams
        if (lp != null) {
            if (lp is ViewGroup.MarginLayoutParams) {
                val margin = lp
                // Each side of the Rect is read as dp and converted to pixels separately. Params
                // that are not MarginLayoutParams are left unchanged.
                margin.setMargins(ScreenUtils2.dpToPxInt(header.marginsDp.left.toFloat()), ScreenUtils2.dpToPxInt(header.marginsDp.top.toFloat()),
                        ScreenUtils2.dpToPxInt(header.marginsDp.right.toFloat()), ScreenUtils2.dpToPxInt(header.marginsDp.bottom.toFloat()))
            }
            // Reassigning the same params object makes the view request a new layout, so the
            // changed margins take effect.
            view.layoutParams = lp
        }
    }

    public override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val patchRedirect = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 2838)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as RecyclerView.ViewHolder
        } else {
            // No XML layout is used here; all styling comes from the binding override.
            val content = TextView(parent.context)
            BaseViewHolder(content)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
