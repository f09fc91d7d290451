/*
 * Click handler for the second play-method slot, behaving like the first-slot handler. It opens
 * the item's guest play type through LinkPanelHelper and closes the settings sheet only when that
 * call returns true. Without a dataCenter on the host, the click does nothing.
 */
package app.live.interact.scene

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.chatroom.proto.InteractListResponse
import app.live.frequency.LinkPanelHelper

class SecondPlayMethodClickListener(
    val item: InteractListResponse.InteractItem,
    val host: AudioTalkSettingDialog
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 24510).isSupported) {
            return
        }
        host.dataCenter?.let {
            if (LinkPanelHelper.openGuestPlayType(host.context, it, item.type, "Link_panel", "link_interact_panel_tab")) {
                host.dismiss()
            }
        }
    }
}
