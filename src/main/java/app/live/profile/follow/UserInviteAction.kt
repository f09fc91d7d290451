/*
 * Uses the room's link-state bits to decide, in onHide, whether an invite tip is needed and, in
 * onShow, what to send. onHide takes the first bit set in the order 32, 8, 2. For 32 or 8 it sets
 * needInviteTip when the matching service is not already inviting; for 2 it sets it when bits 64
 * and 4 are both clear. onShow checks the same order: for 32 or 8 it puts an invite command into
 * the data center only when needInviteTip is set and otherwise shows an inviting toast, while bit
 * 2 always sends a command. onShow therefore acts on the state left by the last onHide.
 */
package app.live.profile.follow

import app.common.util.ToastUtils
import app.core.ServiceManager
import app.live.callback.BitFlags
import app.logging.LogUtils
import app.room.userprofile.PanelCallback
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UserInviteAction(val viewModel: ProfileViewModel) : PanelCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only onHide sets this, and each onHide first resets it to false, so it reflects the latest
     * onHide check.
     */
    var needInviteTip: Boolean = false

    override fun onShow() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 52997).isSupported) {
            return
        }

        val currentUser = viewModel.currentUser
        val dataCenter: DataCenter? = viewModel.roomDataCenter
        if (dataCenter != null) {
            // Missing state defaults to 0, which matches no bit and only logs. Bits are tested in
            // order, so 40 (32 + 8) takes only the first branch.
            val linkState: Int = dataCenter.get("data_link_state", 0)
            if (BitFlags.hasFlags(linkState, 32)) {
                // 音视频互动、视频连麦
                if (needInviteTip) {
                    // The whole current user object is the command value here, while the bit-2
                    // branch sends only its secUid.
                    dataCenter.put("cmd_video_talk_invite", currentUser)
                } else {
                    ToastUtils.showResToast(R.string.garvinia_profile_interact_inviting_tips)
                }
            } else if (BitFlags.hasFlags(linkState, 8)) {
                // 语音连麦
                if (needInviteTip) {
                    dataCenter.put("cmd_audio_talk_invite", currentUser)
                } else {
                    ToastUtils.showResToast(R.string.garvinia_profile_interact_inviting_tips)
                }
            } else if (BitFlags.hasFlags(linkState, 2)) {
                // 连麦
                dataCenter.put("cmd_interact_audience_invite", currentUser!!.secUid)
            } else {
                LogUtils.info("NewUserProfile", "invite-none")
            }
        }
    }

    override fun onHide() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 52996).isSupported) {
            return
        }

        needInviteTip = false

        val currentUser = viewModel.currentUser
        val dataCenter: DataCenter? = viewModel.roomDataCenter
        if (dataCenter != null) {
            // The value is checked for null even though a default of 0 is passed.
            val linkState: Int? = dataCenter.get("data_link_state", 0)
            if (linkState != null) {
                // The room-owner flag is passed as the first argument of the inviting check.
                val dialogShowRequestId = viewModel.getProfileSettings().isRoomOwner
                if (BitFlags.hasFlags(linkState, 32)) {
                    // 音视频互动、视频连麦
                    val evroNexService = ServiceManager.getService(IInteractService::class.java).evroNexService
                    // A blocked result leaves the flag false.
                    if (!evroNexService.isInviting(dialogShowRequestId, currentUser!!.id)) {
                        needInviteTip = true
                    }
                } else if (BitFlags.hasFlags(linkState, 8)) {
                    // 语音连麦
                    val audioTalkService = ServiceManager.getService(IInteractService::class.java).audioTalkService
                    if (!audioTalkService.isAudioInviting(dialogShowRequestId, currentUser!!.id)) {
                        needInviteTip = true
                    }
                } else if (BitFlags.hasFlags(linkState, 2)) {
                    // 连麦
                    if (!BitFlags.hasFlags(linkState, 64)
                        && !BitFlags.hasFlags(linkState, 4)
                    ) {
                        needInviteTip = true
                    }
                }
            }
        }
    }
}
