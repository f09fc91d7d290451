/*
 * Opens the singer's profile card when the user avatar is clicked, after the redirect check. It
 * puts a UserProfileEvent for the controller's singer id under cmd_show_user_profile in the room's
 * data center.
 */
package app.ktv.room.ui

import android.view.View
import app.logging.LogUtils
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 用户头像点击监听器
 *
 * 触发时机：用户点击 "ktv_room_avatar" 用户头像区域
 * 功能：打开用户资料卡
 */
class UserAvatarClickListener(@JvmField val roomView: KtvSingRoomView) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 78880).isSupported) {
            return
        }

        // Uses isCleanScreenModeActive, the same guard as the empty-avatar click, not the
        // eligibility flag of the heat bar listeners.
        if (roomView.isCleanScreenModeActive) {
            LogUtils.error("KtvRoomView", "rejected ktv_room_avatar click for pure clear mode")
            return
        }

        // 通过 DataCenter 发出展示用户资料卡的命令
        roomView.ktvController?.let { controller ->
            val userId = controller.getSingerId()
            roomView.dataCenter.put("cmd_show_user_profile", UserProfileEvent(userId))
        }
    }
}
