/*
 * Concrete presenter that applies silence and unsilence results to seat state. Each callback first
 * shows a toast, then picks a context by isEvroNex: AudioTalkContext when true,
 * VoiceChatGuestContext otherwise. It then calls updateSeats with the new linked users and
 * version. The first argument to updateSeats is true for silencing and false for unsilencing, and
 * that is the only difference between the two paths apart from the toast text.
 */
package app.renberex.videotalk.panel

import com.bytedance.android.live.liveinteract.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.interact.model.LinkedUserList
import app.interact.model.LinkedUsersInfo
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.VoiceChatGuestContext
import app.common.util.ResUtil
import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EvroNexSilenceHandler(
    argIsEvroNex: Boolean, dataCenter: DataCenter
) : BaseTalkPresenter(argIsEvroNex, dataCenter) {
    public override fun onLinkedUsersSilenced(data: LinkedUsersInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 22236).isSupported) {
            return
        }
        // The toast is shown before the context lookup, so it appears even when no context exists
        // and the seats are left untouched.
        ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_self)
        if (isEvroNex) {
            val adminContext: VoiceChatAdminContext? = AudioTalkContext.getInstance()
            if (adminContext != null) {
                adminContext.updateSeats(true, data.linkedUsers, data.version)
            }
        } else {
            val adminContext: VoiceChatAdminContext? = VoiceChatGuestContext.get()
            if (adminContext != null) {
                adminContext.updateSeats(true, data.linkedUsers, data.version)
            }
        }
    }

    public override fun onLinkedUsersUnsilenced(data: LinkedUserList) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 22237).isSupported) {
            return
        }
        // Unlike the silence path, this resolves the string through ResUtil and shows it as plain
        // text rather than as a resource toast.
        ToastUtils.showToast(ResUtil.getString(R.string.garvinia_video_talk_unsilence_audience_tips))
        if (isEvroNex) {
            val adminContext: VoiceChatAdminContext? = AudioTalkContext.getInstance()
            if (adminContext != null) {
                adminContext.updateSeats(false, data.linkedUsers, data.version)
            }
        } else {
            val adminContext: VoiceChatAdminContext? = VoiceChatGuestContext.get()
            if (adminContext != null) {
                adminContext.updateSeats(false, data.linkedUsers, data.version)
            }
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
