/*
 * Keeps the room owner's avatar border in the user-info state. It can push the border from the
 * current room, and, as a message listener, it replaces the border when a privilege change for the
 * owner's avatar border arrives. Both paths write the same updateBorder value, so the latest write
 * wins. Releasing detaches the listener and clears lastRoom.
 */
package app.live.userinfo.follow

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import room.userinfo.element.BaseMessageWidget
import app.live.message.UserPrivilegeChangeMessage
import app.navi.userinfo.context.api.ContextProvider
import app.logging.LogUtils

/**
 *   Scenario: Host Information.
 */
class UserInfoAvatarBorderPresenter(dataCenter: DataCenter, userInfoVM: ContextProvider) :
    BaseMessageWidget(
        dataCenter,
        userInfoVM
    ), OnMessageListener {

    var lastRoom: Room? = null

    override fun release() {
        super.release()
        messageManager?.removeMessageListener(this)
        lastRoom = null
    }

    /**
     * Reads the border thumb icon from the current room's owner. A missing room or owner only logs
     * an error and leaves the border value as it is. An owner without a border writes null.
     */
    fun updateAvatarBorder() {
        val owner = getRoom()?.owner
        if (owner != null) {
            userInfoVM.stateContext.updateBorder.value = owner.border?.thumbIcon as ImageModel?
        } else {
            LogUtils.error("UserInfoAvatarBorderPresenter", "updateAvatarBorder fail.The room owner is null")
        }
    }

    /**
     * Ignores messages that are not avatar-border privilege changes, and ignores changes for any
     * user other than the current room owner.
     */
    override fun onMessage(message: IMessage?) {
        if (message is UserPrivilegeChangeMessage) {
            if (message.userPrivilegeType == UserPrivilegeChangeMessage.PrivilegeBorderType.AvatarBorder.value) {
                val userId: Long = message.userId
                if (userId == getRoom()?.ownerUserId) {
                    // When the unified header and border size setting is on, the thumbnail border
                    // is used; otherwise the full border is used.
                    if (LiveConfigSettingKeys.LIVE_UNIFIED_HEADER_AND_BORDER_SIZE.value) {
                        userInfoVM.stateContext.updateBorder.value = message.thumbAvatarBorder
                    } else {
                        userInfoVM.stateContext.updateBorder.value = message.avatarBorder
                    }
                }
            }
        }
    }
}
