/*
 * Same tap handling as LinkPanelClickListener, with its own patch id. The item's type goes to
 * LinkPanelHelper.handlePlayTypeClick with the dialog's context and data center, and the dialog is
 * dismissed only when the helper reports true.
 */
package app.interact.link

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.chatroom.proto.InteractListResponse
import app.live.frequency.LinkPanelHelper

class LinkSettingClickListener(@JvmField val item: InteractListResponse.InteractItem, @JvmField val dialog: EvroNexSettingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 21995).isSupported) {
            return
        }
        // A null data center ends the click before the helper runs, and the dialog stays open.
        if (dialog.dataCenter == null) {
            return
        }
        if (LinkPanelHelper.handlePlayTypeClick(this.dialog.context, this.dialog.dataCenter, this.item.type, "Link_panel", "link_setting_panel")) {
            this.dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
