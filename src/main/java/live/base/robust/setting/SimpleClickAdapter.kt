/*
 * Item delegate for SimpleClickItem rows. onCreateViewHolder inflates the simple setting layout
 * into a SimpleSettingViewHolder. onBindViewHolder fills in the text and red dot through bind,
 * then attaches the item's click listener to the whole row.
 */
package live.base.robust.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.adapter.ItemViewDelegate

class SimpleClickAdapter<T: SimpleClickItem> : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, group), this, changeQuickRedirect, false, 2825)
        return if (result.isSupported) {
            result.result as SimpleSettingViewHolder
        } else {
            val itemView = inflater.inflate(R.layout.garvinia_item_simple_setting, group, false)
            SimpleSettingViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The holder and item are cast before the patch check, so both must have the expected
        // types even when a patch is installed.
        val vh = holder as SimpleSettingViewHolder
        val casted = item as SimpleClickItem
        if (PatchProxy.proxy(arrayOf<Any?>(vh, casted), this, changeQuickRedirect, false, 2824).isSupported) {
            return
        }
        vh.bind(casted)
        // A null listener also replaces any listener left on a recycled row by an earlier item.
        vh.itemView.setOnClickListener(casted.clickListener)
    }
}
