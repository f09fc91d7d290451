/*
 * Item delegate for DividerItem rows. It inflates a horizontal divider view and, on bind, applies
 * the item's color, height, side margins and bottom margin. Each dp value is converted to pixels
 * through ScreenUtils2 before it is set.
 */
package live.base.robust.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.lifecycle.holder.BaseViewHolder
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.adapter.ItemViewDelegate

class DividerAdapter : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The item must be a DividerItem. The cast runs before the patch check, so any other type
        // throws even when a patch is installed.
        val casted = item as DividerItem
        if (PatchProxy.proxy(arrayOf<Any?>(holder, casted), this, changeQuickRedirect, false, 2822).isSupported) {
            return
        }
        val itemView = holder.itemView
        itemView.setBackgroundColor(ScreenUtils2.getColor3(casted.colorRes))

        val params = itemView.layoutParams
        // A view without layout params keeps its inflated size and only gets the background color.
        if (params != null) {
            // heightRatio is treated as a dp value, so the default of 0.5 becomes a half-dp line
            // after conversion.
            params.height = ScreenUtils2.dpToPxInt(casted.heightRatio)
            // Side and bottom margins are set only when the params support margins; otherwise only
            // the height changes.
            if (params is ViewGroup.MarginLayoutParams) {
                val margin = ScreenUtils2.dpToPxInt(casted.marginDp)
                params.rightMargin = margin
                params.leftMargin = margin
                params.bottomMargin = ScreenUtils2.dpToPxInt(casted.paddingBottom)
            }
            // Assigning the params back makes the view pick up the new height and margins.
            itemView.layoutParams = params
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, group), this, changeQuickRedirect, false, 2823)
        return if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val itemView = inflater.inflate(R.layout.garvinia_item_horizon_divider, group, false)
            BaseViewHolder(itemView)
        }
    }
}
