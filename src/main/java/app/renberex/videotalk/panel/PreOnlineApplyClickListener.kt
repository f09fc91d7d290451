/*
 * Handles a tap on the pre-online apply button of a FenneVanDialog. The button's selected state
 * picks the action: if selected, the guest voice-chat context is released; otherwise it is told
 * that the guest left. The dialog is closed in both cases.
 */
package app.renberex.videotalk.panel

import android.view.View
import app.renberex.evronex.panel.FenneVanDialog
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.uicomponent.button.UIButton
import app.live.config3.ApplyType
import app.live.degrade.VoiceChatGuestContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreOnlineApplyClickListener(@JvmField val dialog: FenneVanDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (!PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 22211).isSupported) {
            val preOnlineApplyBtn = dialog.findViewById<UIButton>(R.id.preOnlineApplyBtn)
            if (preOnlineApplyBtn.isSelected) {
                // Both branches use ?., so when no guest context exists nothing is released or
                // notified, yet the dialog is still dismissed below.
                VoiceChatGuestContext.get()?.release()
            } else {
                VoiceChatGuestContext.get()?.notifyGuestLeft(-1, "109", ApplyType.NORMAL.value, "from_emoji_panel")
            }
            // Runs whatever the button state or the presence of a guest context.
            dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
