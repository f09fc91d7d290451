/*
 * Item delegate that shows ClickableSettingItem rows in a SwitchItemViewHolder inflated from the
 * ec simple setting layout. Binding fills in the title, description and red dot, then attaches the
 * item's click listener to the whole row. This code does not display the checked value.
 */
package live.base.robust.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.adapter.ItemViewDelegate

/**
 * @Description 支持点击的适配器
 */

class SwitchItemAdapter<T: ClickableSettingItem> : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, group), this, changeQuickRedirect, false, 2818)
        return if (result.isSupported) {
            result.result as SwitchItemViewHolder
        } else {
            val itemView = inflater.inflate(R.layout.garvinia_item_simple_setting_ec, group, false)
            SwitchItemViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val vh = holder as SwitchItemViewHolder
        // The holder and item casts run before the patch check, so a wrong type throws.
        val casted = item as ClickableSettingItem
        if (PatchProxy.proxy(arrayOf<Any?>(vh, casted), this, changeQuickRedirect, false, 2819).isSupported) {
            return
        }
        vh.bind(casted)
        // The listener is set on every bind, even when it is null, so a recycled row never keeps
        // an earlier item's listener.
        vh.itemView.setOnClickListener(casted.clickListener)
    }
}
