/*
 * Handles a tap on one row of LinkPlayMethodDialog. Based on the dialog's playMode, it passes the
 * row's item type to a LinkPanelHelper call and dismisses the dialog only if that call returns
 * true. It reaches the dialog through the holder, so it keeps nothing but the holder and the item
 * it was built with.
 */
package app.interact.link

import android.view.View
import app.live.frequency.LinkPanelHelper
import app.live.chatroom.proto.InteractListResponse.InteractItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayMethodClickListener(
    private val holder: LinkPlayMethodDialog.PlayMethodViewHolder,
    private val item: InteractItem,
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 21914).isSupported) {
            return
        }
        // Clicks on a holder that has not been bound are ignored. Past this check, the item given
        // to the constructor is used, not holder.item.
        holder.item ?: return

        // A playMode other than 1 or 2 does nothing. Mode 1 falls back to
        // "link_interact_panel_tab" when source is null, while mode 2 always sends
        // "link_setting_panel".
        when (holder.dialog.playMode) {
            1 -> {
                val panelSource = holder.dialog.source ?: "link_interact_panel_tab"
                // 成功后要dismiss
                if (LinkPanelHelper.handlePlayTypeClick(
                        holder.dialog.context, holder.dialog.mDataCenter, item.type, "Link_panel", panelSource
                    )
                ) {
                    holder.dialog.dismiss()
                }
            }
            2 -> {
                // 成功后要dismiss
                if (LinkPanelHelper.openGuestPlayType(holder.dialog.context, holder.dialog.mDataCenter, item.type, "Link_panel", "link_setting_panel")) {
                    holder.dialog.dismiss()
                }
            }
        }
    }

}
