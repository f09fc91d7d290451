/*
 * Handles a successful unsilence of the user given as userId. It clears isUnSilenceRequesting,
 * reports success with any returned linked users, clears the self-silenced entry only for the
 * current user, and refreshes the linked-user list when the response has one. When forced is
 * false, showTip decides whether the audio controller and live data hear of it, and every mute
 * listener gets onUnSilenced. When forced is true, none of those callbacks run.
 */
package app.live.degrade

import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.interact.model.LinkedUserList
import app.link.event.SytaToReporter
import app.live.ktv.linkutil.KtvLinkHelper
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class UnsilenceConsumer(
    @JvmField val manager: VoiceChatMuteManager,
    @JvmField val userId: Long,
    @JvmField val reason: String,
    @JvmField val forced: Boolean,
    @JvmField val showTip: Boolean
) : Consumer<ApiResponse<LinkedUserList>> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun accept(it: ApiResponse<LinkedUserList>) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 24044)
        if (proxy.isSupported) {
            return
        }
        manager.isUnSilenceRequesting = false
        val userId = this.userId
        val reason = this.reason
        val res = it.data
        // msg is null for null data or null linkedUsers; only a real list is logged.
        val msg: String?
        if (res == null) {
            msg = null
        } else if (res.linkedUsers != null) {
            msg = KtvLinkHelper.toLogString(res.linkedUsers!!)
        } else {
            msg = null
        }
        SytaToReporter.reportUnsilenceAudienceSuccess(userId, reason, msg)
        // Keeps another user's unsilence from touching the current user's flag; for example,
        // userId 7 with current user 9 skips the put.
        if (this.userId == KtvLinkHelper.getCurrentUserId()) {
            manager.dataCenter.put("data_self_is_silenced", false)
        }
        if (res != null && res.linkedUsers != null) {
            // Label is "unSilence " followed by the reason.
            manager.linkUserCenter.updateLinkedUsers(res.linkedUsers!!, res.version, LiveUtils.newMessage("unSilence ").append(this.reason).toString())
        }
        // A forced unsilence stops here, after the data updates, with no audio, live-data or
        // listener callbacks.
        if (!forced) {
            // showTip alone gates these self-silence callbacks; userId is not checked against the
            // current user here.
            if (showTip) {
                manager.audioController.onSelfSilenceChanged(false, this.reason)
                manager.selfSilencedLiveData.postValue(false)
            }
            // Each registered listener is called in iteration order with the unsilenced userId.
            val iterator = manager.muteListeners.iterator()
            while (iterator.hasNext()) {
                iterator.next().onUnSilenced(this.userId)
            }
        }
    }
}
