/*
 * Item delegate for a thin divider row. It inflates a fixed slim divider layout, and binding
 * leaves the view as it was inflated. The item's content is never read, so the layout alone
 * decides how the divider looks.
 */
package live.base.robust.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.holder.BaseViewHolder
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.adapter.ItemViewDelegate

class SlimDividerAdapter : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, group), this, changeQuickRedirect, false, 2821)
        return if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else {
            val itemView =
                inflater.inflate(R.layout.garvinia_item_horizon_divider_slim_socks, group, false)
            BaseViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Only a supporting patch can add behavior here; without one, binding does nothing.
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 2820).isSupported) {
            return
        }
    }
}
