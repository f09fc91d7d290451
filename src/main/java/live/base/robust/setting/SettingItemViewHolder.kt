/*
 * Base ViewHolder for setting rows. It looks up the title, description and red-dot views once at
 * construction, and bind copies a SettingItem2 into them.
 */
package live.base.robust.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @Description 设置列表item的viewHolder
 */
open class SettingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each layout used with this holder must contain all three ids.
     */
    val titleView: TextView = itemView.findViewById(R.id.tv_switch_title)
    val descriptionView: TextView = itemView.findViewById(R.id.tv_switch_description)
    val redDot: View = itemView.findViewById(R.id.red_dot)

    fun bind(item: SettingItem2) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 2816).isSupported) {
            return
        }
        titleView.text = item.title
        descriptionView.text = item.description
        // An empty description is hidden with GONE, so it takes no space in the row.
        descriptionView.visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
        redDot.visibility = if (item.showRedDot) View.VISIBLE else View.GONE
    }
}
