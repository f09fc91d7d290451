/*
 * Builds the ordered list of avatar types offered in a room. Anchors get VIDEO, and other users
 * get AUDIO plus VIDEO when camera talk is available. Both add DIGIT_AVATAR when KtvLinkHelper
 * reports avatars enabled for that role and room.
 */
package app.live.avatar

import app.live.camera.LiveCameraHelper
import live.digitavatar.AvatarType
import app.live.ktv.linkutil.KtvLinkHelper
import live.base.robust.LinkInRoomDataHolder
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdkapi.depend.model.live.Room

object AvatarTypeProvider {

    @JvmStatic
    fun listStickerTypes(isAnchor: Boolean, room: Room?, disableVoiceChatAvatar: Boolean = false): List<AvatarType> {
        // Types are returned in the order they are added, so the default type for each role is
        // always first.
        val types = ArrayList<AvatarType>()

        if (isAnchor) {
            // 主播 - 默认使用视频形象
            types.add(AvatarType.VIDEO)
            if (KtvLinkHelper.isAvatarEnabled(isAnchor, room, disableVoiceChatAvatar)) {
                types.add(AvatarType.DIGIT_AVATAR)
            }
        } else {
            // 默认开启音频形象
            types.add(AvatarType.AUDIO)

            // 摄像头连麦处于不可用状态不提供
            val cameraTalkEnabled = LinkInRoomDataHolder.inst().supportCamera
            // VIDEO is offered only when the camera-talk check passes and the
            // LINK_MIC_SUPPORT_CAMERA setting is also true.
            if (LiveCameraHelper.isCameraTalkEnabled(
                    isAnchor,
                    cameraTalkEnabled
                ) && LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA.value as Boolean
            ) {
                types.add(AvatarType.VIDEO)
            }

            if (KtvLinkHelper.isAvatarEnabled(isAnchor, room, disableVoiceChatAvatar)) {
                types.add(AvatarType.DIGIT_AVATAR)
            }
        }

        return types
    }

}
