/*
 * Handles a successful forced unsilence of the current user. It clears the manager's
 * isUnSilenceRequesting flag and reports success, with a log string of the returned linked users.
 * It then marks the user unsilenced in the audio controller, the live data and the data center,
 * and refreshes the linked-user list when the response has one. A Robust patch set in
 * changeQuickRedirect can take over the whole handler.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import app.interact.model.LinkedUserList
import app.link.event.SytaToReporter
import app.live.ktv.linkutil.KtvLinkHelper
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class ForceUnsilenceConsumer(
    @JvmField val manager: VoiceChatMuteManager,
    @JvmField val selfId: Long
) : Consumer<ApiResponse<LinkedUserList>> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun accept(it: ApiResponse<LinkedUserList>) {
        // When a patch supports this call, the method returns here and none of the manager's state
        // is touched.
        val proxy = PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 24033)
        if (proxy.isSupported) {
            return
        }
        // Cleared before anything else, so the flag is already false if a later step throws.
        manager.isUnSilenceRequesting = false
        val selfId = this.selfId
        val reason = "ktv_forceUnSilence"
        val res = it.data
        // msg is null both when data is null and when linkedUsers is null; only a real list
        // becomes a log string.
        val msg: String?
        if (res == null) {
            msg = null
        } else if (res.linkedUsers != null) {
            msg = KtvLinkHelper.toLogString(res.linkedUsers!!)
        } else {
            msg = null
        }
        SytaToReporter.reportUnsilenceAudienceSuccess(selfId, reason, msg)
        // The audio controller is told here before the list update, unlike in MuteOnConsumer,
        // which tells it last.
        manager.audioController.onSelfSilenceChanged(false, "force UnSilence")
        manager.selfSilencedLiveData.postValue(false)
        manager.dataCenter.put("data_self_is_silenced", false)
        if (res != null && res.linkedUsers != null) {
            manager.linkUserCenter.updateLinkedUsers(res.linkedUsers!!, res.version, "ktv forceUnSilence")
        }
        LogUtils.info("voice_chat", "forceUnSilence success")
        // The toast shows on every success that is not patched, whether or not a list came back.
        ToastUtils.showResToast(R.string.garvinia_live_interact_ktv_force_unsilence_toast)
    }
}
