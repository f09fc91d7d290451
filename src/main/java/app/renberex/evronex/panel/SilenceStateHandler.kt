/*
 * Reacts to silence and unsilence results for linked users by showing a toast and pushing the new
 * linked-user list and its version to a list service. The service is looked up on each call and
 * skipped when absent, so the toast still appears even when no list is updated.
 */
package app.renberex.evronex.panel

import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.renberex.videotalk.panel.BaseTalkPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.interact.model.LinkedUserList
import app.interact.model.LinkedUsersInfo
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService

/**
 * Shows a toast and forwards silence changes to the anchor or guest list service depending on
 * isEvroNex.
 */
class SilenceStateHandler(
    isEvroNex: Boolean,
    dataCenter: DataCenter
) : BaseTalkPresenter(isEvroNex, dataCenter) {

    companion object {
        @Suppress("ObjectPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Passes true with the silenced users and their version; the unsilence path below passes
     * false. The toast takes the resource id directly.
     */
    override fun onLinkedUsersSilenced(data: LinkedUsersInfo) {
        if (!(PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 22206).isSupported)) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_self)
            if (isEvroNex) {
                AnchorEvroNexService.getService()?.updateList(true, data.linkedUsers, data.version)
            } else {
                GuestEvroNexService.getService()?.updateList(true, data.linkedUsers, data.version)
            }
        }
    }

    /**
     * Same flow with false as the flag; the tips string is resolved through ResUtil before being
     * shown.
     */
    override fun onLinkedUsersUnsilenced(data: LinkedUserList) {
        if (!(PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 22207).isSupported)) {
            ToastUtils.showToast(ResUtil.getString(R.string.garvinia_video_talk_unsilence_audience_tips))
            if (isEvroNex) {
                AnchorEvroNexService.getService()?.updateList(false, data.linkedUsers, data.version)
            } else {
                GuestEvroNexService.getService()?.updateList(false, data.linkedUsers, data.version)
            }
        }
    }
}
