/*
 * Handles a tap in the emoji panel: it logs the click, opens the guest link-settings dialog built
 * from the panel's context, data center, anchor flag and source id, and then dismisses the panel.
 */
package app.renberex.videotalk.panel

import android.view.View
import app.live.interact.linkdistribute.ChatRoomGuestSettingDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractPanelClickListener(@JvmField val dialog: DynamicEmojiPanel) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 22044).isSupported) {
            return
        }
        ChatRoomGuestSettingDialog.reportLinkSettingClick()
        val guestSettingDialog = ChatRoomGuestSettingDialog(
            dialog.getContext(), dialog.dataCenter,
            dialog.isAnchor,
            dialog.sourceId,
             1
        )
        guestSettingDialog.show()
        // Runs after show(), so the settings dialog is already up when the panel closes.
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
