/*
 * Handles a successful silence of the current user. It clears isSilenceRequesting and reports
 * success, with a log string of any returned linked users. It then sets the data center's
 * self-silenced entry to true, refreshes the linked-user list when the response has one, and only
 * then notifies the audio controller and the live data.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.interact.model.LinkedUsersInfo
import app.link.event.SytaToReporter
import app.live.ktv.linkutil.KtvLinkHelper
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class MuteOnConsumer(@JvmField val manager: VoiceChatMuteManager, @JvmField val reason: String) : Consumer<ApiResponse<LinkedUsersInfo>> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun accept(it: ApiResponse<LinkedUsersInfo>) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 24030)
        if (proxy.isSupported) {
            return
        }
        manager.isSilenceRequesting = false
        val selfId = KtvLinkHelper.getCurrentUserId()
        val reason = this.reason
        val res = it.data
        // Null data and null linkedUsers both give a null msg; only a real list becomes a log
        // string.
        val msg: String?
        if (res == null) {
            msg = null
        } else if (res.linkedUsers != null) {
            msg = KtvLinkHelper.toLogString(res.linkedUsers!!)
        } else {
            msg = null
        }
        SytaToReporter.reportSilenceAudienceSuccess(selfId, reason, msg)
        manager.dataCenter.put("data_self_is_silenced", true)
        if (res != null && res.linkedUsers != null) {
            // The update label is built from "silence [", the reason and ']'.
            manager.linkUserCenter.updateLinkedUsers(res.linkedUsers!!, res.version, LiveUtils.appendAndBuild(LiveUtils.newMessage("silence ["), reason, ']'))
        }
        // Runs after the data center and user list are updated, so observers of the audio change
        // see that state already in place.
        manager.audioController.onSelfSilenceChanged(true, this.reason)
        manager.selfSilencedLiveData.postValue(true)
    }
}
