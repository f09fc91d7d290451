/*
 * Drives invite-to-interact actions from a profile panel, based on the bit-flag value stored under
 * "data_link_state" in the room data center. onHide sets interactRejected when the matching invite
 * is no longer pending. The next onShow reads interactRejected to choose between showing an
 * inviting tip and posting an invite command that carries the profile owner, then clears it.
 */
package app.live.profile.card

import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.callback.BitFlags
import app.logging.LogUtils
import app.room.userprofile.PanelCallback
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 个人卡片邀请互动 Presenter
 */
class ProfileInteractPresenter(val profileViewModel: ProfileDataProvider) :
    PanelCallback {

    /**
     * Set only by onHide and cleared only by onShow after it posts a video or audio invite; while
     * false, those two branches show a tip instead.
     */
    var interactRejected: Boolean = false

    override fun onShow() {
        // When the patch proxy reports the call as supported, the whole body is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39954).isSupported) {
            return
        }
        val owner = this.profileViewModel.owner
        val roomDataCenter = this.profileViewModel.roomDataCenter
        if (roomDataCenter != null) {
            // Flags are tested in order: a value with both 32 and 8 set, such as 40, takes only
            // the 32 branch, and 0 falls through to the log.
            val intValue: Int = roomDataCenter.get("data_link_state", 0)
            if (BitFlags.hasFlags(intValue, 32)) {
                if (!this.interactRejected) {
                    ToastUtils.showResToast(R.string.garvinia_profile_interact_inviting_tips)
                } else {
                    roomDataCenter.put("cmd_video_talk_invite", owner)
                    this.interactRejected = false
                }
            } else if (BitFlags.hasFlags(intValue, 8)) {
                if (!this.interactRejected) {
                    ToastUtils.showResToast(R.string.garvinia_profile_interact_inviting_tips)
                } else {
                    roomDataCenter.put("cmd_audio_talk_invite", owner)
                    this.interactRejected = false
                }
            } else if (BitFlags.hasFlags(intValue, 2)) {
                // Posts regardless of interactRejected and leaves it unchanged.
                roomDataCenter.put("cmd_interact_audience_invite", owner)
            } else {
                LogUtils.info("NewUserProfile", "invite-none")
            }
        }
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39953).isSupported) {
            return
        }
        val owner = this.profileViewModel.owner
        val roomDataCenter = this.profileViewModel.roomDataCenter
        if (roomDataCenter != null) {
            // Unlike onShow, the value is cast safely, and a non-Int value skips every update.
            val intValue = roomDataCenter.get("data_link_state", 0) as? Int?
            if (intValue != null) {
                val intValue2 = intValue
                val isAnchor = this.profileViewModel.userRelation.isAnchor
                if (BitFlags.hasFlags(intValue2, 32)) {
                    // interactRejected becomes true only when the service reports no pending
                    // invite to the owner; it is never reset here.
                    if (!ServiceLocator.getService(IInteractService::class.java).getEvroNexService()
                            .isInviting(isAnchor, owner!!.id)
                    ) {
                        this.interactRejected = true
                    }
                } else if (BitFlags.hasFlags(intValue2, 8)) {
                    if (!ServiceLocator.getService(IInteractService::class.java).getAudioTalkService()
                            .isAudioInviting(isAnchor, owner!!.id)
                    ) {
                        this.interactRejected = true
                    }
                } else if (BitFlags.hasFlags(intValue2, 2) && !BitFlags.hasFlags(intValue2, 64) && !BitFlags.hasFlags(intValue2, 4)
                ) {
                    this.interactRejected = true
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
