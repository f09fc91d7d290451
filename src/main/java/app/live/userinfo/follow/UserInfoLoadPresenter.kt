/*
 * Logs the room owner's details with a visibility flag, then pushes that owner into the room
 * context's updateAvatar value.
 */
package app.live.userinfo.follow

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import room.userinfo.element.BaseMessageWidget
import app.navi.userinfo.context.api.ContextProvider
import app.logging.LogUtils

/**
 *   Scenario: Host Information Loading.
 */
class UserInfoLoadPresenter(dataCenter: DataCenter, userInfoVM: ContextProvider) :
    BaseMessageWidget(
        dataCenter,
        userInfoVM
    ) {

    var lastRoom: Room? = null

    override fun release() {
        super.release()
        lastRoom = null
    }

    fun logUserInfo(tagInfo: String, user: User?, visible: Int) {
        // The JSON-shaped text is built by concatenation, and a missing user yields "null".
        // Example: no avatar, id 7, name A and visible 0 give
        // {"uri":"","anchor_id":"7","name":"A","mUserHead visible":"0"}.
        val append =
            (if (user != null) "{" + "\"uri\":" + "\"" + (if (user.avatarThumb != null) user.avatarThumb.toString() else "") + "\"" + "," + "\"anchor_id\":" + "\"" + user.id.toString() + "\"" + "," + "\"name\":" + "\"" + user.nickName + "\"" + "," + "\"mUserHead visible\":" + "\"" + visible + "\"" + "}" else "null")
        LogUtils.error(tagInfo, append)
    }

    fun updateUserInfo(visible: Int) {
        val owner = getRoom()?.owner
        logUserInfo("updateUserInfo load", owner, visible)
        // The log runs even when there is no room or owner, but updateAvatar is only assigned for
        // a non-null owner.
        if (owner != null) {
            userInfoVM.roomContext.updateAvatar.value = owner
        }
    }
}
