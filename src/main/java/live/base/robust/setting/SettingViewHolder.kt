package live.base.robust.setting

import android.view.View
import android.widget.TextView
import app.lifecycle.holder.BaseViewHolder
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton

class SettingViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val switchButton: LiveSwitchButton = itemView.findViewById(R.id.setting_switch)
    /**
     * May be absent from the inflated layout, so callers use safe calls.
     */
    val descriptionView: TextView? = itemView.findViewById(R.id.tv_desc_action)
    val titleView: TextView? = itemView.findViewById(R.id.tv_switch_title)
    /**
     * Line under the row; shown for items with showDivider. May be absent from the layout.
     */
    val divider: View? = itemView.findViewById(R.id.divider)

    fun bind(item: SettingItem2) {
        titleView?.text = item.title
    }
}
