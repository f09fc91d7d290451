/*
 * A bottom-anchored dialog that lets the user act on one linked guest: open the guest's profile
 * card, move them into or out of the C position, or close the dialog. onCreate inflates the layout
 * and then calls initData, which binds the views and records the guest's current enlarged state on
 * the C-position button's tag. onClick reads that tag back to decide which way to toggle, and
 * inviteSend sends the change for the current room.
 */
package app.interact.link

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.battle.flow.BattleManager
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setVisibilityVisible
import app.events.EventBus
import g.a.a.b.a.r.callback.AdminEvroNexService
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.playmode.BraveVelUtils
import app.live.room.LiveRoomViewModel
import app.ui.picker.PositionedDialog
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The targetUser snapshot is read once in initData, so the button label and tag show its enlarged
 * state as of dialog creation.
 */
class TalkManagerDialog(
    mContext: Context,
    private val targetUser: LinkPlayerInfo
) : PositionedDialog(mContext, true),
    View.OnClickListener {

    private var showProfileView: TextView? = null
    private var cancelView: TextView? = null
    private var hintView: TextView? = null
    private var setCPositionView: TextView? = null
    private var hintText: String = ""

    override fun onClick(view: View) {
        // When the proxy reports the call as supported, the method returns at once and none of its
        // own body runs; every method here starts with this guard.
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                21845
            ).isSupported
        ) {
            return
        }
        val userInfo = targetUser.user
        when (view.id) {
            R.id.show_profile -> {
                showProfile()
            }

            R.id.cancel -> {
                dismiss()
            }

            R.id.set_c_position -> {
                // The tag holds whether the user is currently in the C position
                val inviting = !(view.tag as? Boolean ?: false)
                // Both conflict checks only show a toast and leave the dialog open; guest battle
                // is checked before the paid-link case.
                if (BattleManager.ViewerState.isGuestBattleOn()) {
                    ToastUtils.showResToast(R.string.garvinia_live_guest_battle_enlarge_user_conflict)
                } else if (BraveVelUtils.isEvroNexPaid()) {
                    ToastUtils.showResToast(R.string.garvinia_live_enlarge_user_paid_link_conflict)
                } else {
                    // With no user on the target, nothing is sent, but the dialog is still
                    // dismissed.
                    userInfo?.let {
                        inviteSend(inviting, it.id)
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 21842).isSupported) {
            return
        }
        super.onCreate(bundle)
        // initData must come after this, because it looks up views in the inflated layout.
        setContentView(LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_video_talk_c_manage, null))
        val window = window
        if (window != null) {
            // 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window.setGravity(80)
            window.setLayout(-1, -2)
        }
        initData()
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21844).isSupported) {
            return
        }
        showProfileView = findViewById(R.id.show_profile)
        cancelView = findViewById(R.id.cancel)
        hintView = findViewById(R.id.hint)
        setCPositionView = findViewById(R.id.set_c_position)
        if (showProfileView != null) {
            showProfileView!!.setOnClickListener(this)
        }
        if (cancelView != null) {
            cancelView!!.setOnClickListener(this)
        }
        if (setCPositionView != null) {
            setCPositionView!!.setOnClickListener(this)
        }
        // The title gets the guest's nickname, which may be null.
        if (hintView != null) {
            hintView!!.text = ScreenUtils2.getFormattedString(
                R.string.garvinia_live_video_talk_manager_title,
                targetUser.user?.nickName
            )
        }
        setCPositionView?.run(View::setVisibilityVisible)
        // onClick reads this tag, so the label set below and the action taken stay in step.
        setCPositionView?.tag = targetUser.enlarged
        if (targetUser.enlarged) {
            setCPositionView?.setText(R.string.garvinia_talk_room_unset_c_position)
        } else {
            setCPositionView?.setText(R.string.garvinia_talk_room_set_c_position)
        }
    }

    private fun showProfile() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21843).isSupported) {
            return
        }
        // The dialog closes before the profile event is posted, so the card does not open on top
        // of it.
        dismiss()
        EventBus.getInstance()
            .post(
                UserProfileEvent(targetUser.user)
                    .setClickUserPosition("pk_linked_audience")
                    .setReportSource("audience_audio")
                    .setReportType("data_card_linked_audience")
                    .setShowSendGift(true)
            )
    }

    private fun inviteSend(invite: Boolean, userId: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (invite) 1 else 0).toByte(), userId),
                this,
                changeQuickRedirect,
                false,
                21840
            ).isSupported
        ) {
            return
        }

        // Returns silently when there is no view model or current room id, so no state update and
        // no toast happen.
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate(null) ?: return
        val roomId = liveRoomViewModel.getCurrentRoom()?.value?.roomId ?: return
        AdminEvroNexService.getService()?.updateVideoState(roomId, userId, invite)
        // Only an invite shows the sent hint; a removal gives no feedback.
        if (invite) {
            ToastUtils.showResToast(R.string.garvinia_talk_room_c_position_invite_send_hint)
        }
    }

    companion object {
        /**
         * Read by the PatchProxy guard at the start of each method.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
