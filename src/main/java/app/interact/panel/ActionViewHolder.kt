/*
 * Fills an action cell in the panel from a PanelItem. The title, icon and optional subtitle go
 * into three views that are looked up once, when the holder is built. Taps on the icon are passed
 * back to the item.
 */
package app.interact.panel

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.debounceClick

class ActionViewHolder constructor(view: View) : PanelItemViewHolder(view) {
    val actionButton: HSImageView = itemView.findViewById(R.id.panel_action_btn)
    val actionText: TextView = itemView.findViewById(R.id.panel_action_text)
    val limitText: TextView = itemView.findViewById(R.id.limit_text)

    override fun bind(item: PanelItem) {
        // When the Robust proxy reports the call as supported, the redirected code runs instead
        // and bind returns at once.
        if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 24871).isSupported) {
            return
        }
        actionText.text = item.getTitle()
        // A positive resource id is set directly. Any other id, such as 0, lets the item load its
        // own icon.
        if (item.getIconResId() > 0) {
            actionButton.setActualImageResource(item.getIconResId())
        } else {
            item.bindIcon(actionButton)
        }
        actionButton.setOnClickListener(debounceClick { item.onItemClick(it) }
        )

        // GONE, not INVISIBLE, so an empty subtitle takes no space in the cell.
        if (item.subtitle.isNotEmpty()) {
            limitText.visibility = View.VISIBLE
            limitText.text = item.subtitle
        } else {
            limitText.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
