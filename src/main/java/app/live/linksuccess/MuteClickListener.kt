/*
 * Handles taps on the link-mic mute button of a LinkInRoomMuteView, reading the view's anchor and
 * mute flags and driving its switchMute and muteDialog. For the anchor it logs the tap, then
 * either unmutes at once, mutes at once, or first shows a MuteCheckDialog whose confirm listener
 * does the muting. For anyone else it only shows a toast. The guest's name comes from
 * LinkCrossRoomDataHolder and fills the toasts and the dialog.
 */
package app.live.linksuccess

import androidx.fragment.app.FragmentActivity
import android.view.View
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.live.chatroom.listener.MuteCheckDialog
import app.live.stats.EventTracker
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkInRoomMuteView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.base.robust.link.LinkCrossRoomDataHolder
import live.search.params.CrossRoomParams
import live.search.params.EventParams

/**
 * 开启与关闭mute button的回调
 *
 */
internal class MuteClickListener(private val muteView: LinkInRoomMuteView) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Only the anchor can change the mute state; other viewers fall through to the toast-only
        // branch at the end.
        if (muteView.isAnchor) {
            //添加开关连麦静音的端上打点
            val params: MutableMap<String, String> = HashMap()
            LinkInRoomMuteView.addLogParams(muteView, params)
            // The flag is read before any toggle, so a muted view logs "open" and an unmuted one
            // logs "close".
            params["mute_type"] = if (muteView.isMuted) "open" else "close"
            EventTracker.getInstance()
                .sendLog("livesdk_pk_mute_button_click", params, EventParams::class.java, Room::class.java)
            //静音弹窗所需相关参数
            val guestUser: User? = LinkCrossRoomDataHolder.getInstance().get("data_guest_user", null)
            // If no guest is stored under "data_guest_user", a default guest string from resources
            // is used instead.
            val guestName = if (guestUser != null)
                guestUser.remarkNameOrNickname
            else
                ResUtil.getString(R.string.garvinia_interact_link_mute_confirm_dialog_top_tip_default_guest)

            if (!muteView.isMuted) {// 连麦未静音时
                // The confirmation dialog is shown only when the view has a context and
                // LINK_MUTE_CONFIRM_DIALOG_SHOULD_SHOW is true; otherwise the mute is applied
                // directly.
                if (muteView.context != null && LiveSettingKeys2.LINK_MUTE_CONFIRM_DIALOG_SHOULD_SHOW.value as Boolean) {
                    // 连麦静音弹窗SHOW提醒未用户习惯时
                    if (muteView.muteDialog != null) {
                        // A dialog left over from an earlier tap is dismissed and cleared so that
                        // a second one is not stacked on top.
                        muteView.muteDialog!!.dismiss()
                        muteView.muteDialog = null
                    }
                    muteView.muteDialog = MuteCheckDialog()
                    // In this branch the mute is applied only inside this listener, so it waits
                    // for the dialog's confirm tap.
                    muteView.muteDialog!!.endClickListener = object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            //添加弹窗点击上报
                            val mapEndClick: MutableMap<String, String> = HashMap()
                            LinkInRoomMuteView.addLogParams(muteView, mapEndClick)
                            mapEndClick["action_type"] = "click"
                            mapEndClick["click_content"] = "close"
                            // The setting is read when the confirm button is pressed, not when the
                            // dialog opened: true logs "0" and false logs "1".
                            mapEndClick["is_mention_again"] =
                                if (LiveSettingKeys2.LINK_MUTE_CONFIRM_DIALOG_SHOULD_SHOW.value as Boolean) "0" else "1"
                            val paramsEndClick = CrossRoomParams()
                            // Cross-room info is attached to the log only when the holder's scene
                            // is 0.
                            if (LinkCrossRoomDataHolder.getInstance().scene == 0) {
                                paramsEndClick.setCrossRoomInfo(LinkCrossRoomDataHolder.getInstance().crossRoomInfo)
                            }
                            EventTracker.getInstance()
                                .sendLog(
                                    "livesdk_connection_mute_window",
                                    mapEndClick,
                                    paramsEndClick,
                                    EventParams::class.java,
                                    Room::class.java
                                )
                            muteView.switchMute(!muteView.isMuted)
                            ToastUtils.showToast(
                                ResUtil.getFormattedString(
                                    R.string.garvinia_interact_anchor_link_has_muted_xxx_anchor,
                                    guestName
                                )
                            )

                            // The dialog is dismissed after the mute and toast, but the muteDialog
                            // field is not cleared here; the next muting tap dismisses and
                            // replaces it.
                            if (muteView.muteDialog != null) {
                                muteView.muteDialog!!.dismiss()
                            }
                        }
                    }
                    if (muteView.muteDialog != null) {
                        muteView.muteDialog!!.guestName = guestName
                    }
                    // The cast requires the view's context to be a FragmentActivity; any other
                    // context throws ClassCastException here.
                    muteView.muteDialog!!.showSafely((muteView.context as FragmentActivity).supportFragmentManager, "")
                } else { //直接静音
                    // Without the dialog the mute and its toast happen in the same tap.
                    muteView.switchMute(!muteView.isMuted)
                    ToastUtils.showToast(
                        ResUtil.getFormattedString(
                            R.string.garvinia_interact_anchor_link_has_muted_xxx_anchor,
                            guestName
                        )
                    )
                }
            } else {
                // Unmuting needs neither a confirmation nor a toast.
                muteView.switchMute(!muteView.isMuted)
            }
        } else {
            // When the link is muted, non-anchor viewers get a toast naming the guest; otherwise
            // they are told that only the anchor can mute.
            if (muteView.isMuted) {
                val guestUser: User? = LinkCrossRoomDataHolder.getInstance().get("data_guest_user", null)
                val guestName = if (guestUser != null)
                    guestUser.remarkNameOrNickname
                else
                    ResUtil.getString(R.string.garvinia_interact_link_mute_confirm_dialog_top_tip_default_guest)

                ToastUtils.showToast(
                    ResUtil.getFormattedString(
                        R.string.garvinia_interact_anchor_link_has_muted_xxx_audience,
                        guestName
                    )
                )
            } else {
                ToastUtils.showResToast(R.string.garvinia_interact_only_anchor_can_mute)
            }
        }
    }
}
