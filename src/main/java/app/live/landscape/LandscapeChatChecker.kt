/*
 * Decides whether chat may show in landscape live rooms and whether split mode may open.
 * canShowRoomChat needs both chat flags in the room auth status and no media-replay shield. That
 * shield depends on room status 2 or 4 and on the LIVE_MEDIA_REPLAY_OPTIMIZE setting.
 */
package app.live.landscape

import android.text.TextUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** 横屏直播聊天。 */
object LandscapeChatChecker {

    /**
     * 横屏直播是否可以开放聊天。
     *
     * @param room 当前房间。
     *
     * @return true - 可以开放。
     */
    @JvmStatic
    fun canShowRoomChat(room: Room?): Boolean {
        // A null room or a null auth status means no chat, and past this check both are smart-cast
        // to non-null.
        if (room?.mRoomAuthStatus == null) return false
        if (!room.mRoomAuthStatus.isEnableLandscapeChat ||
            !room.mRoomAuthStatus.isEnableChat ||
            isMediaReplayShield(room)
        ) {
            return false
        }
        return true
    }

    /**
     * 媒体录播是否需要屏蔽聊天。
     */
    private fun isMediaReplayShield(room: Room): Boolean {
        val mediaCannotChat =
            room.isMediaRoom && room.isReplay && room.status == 2
        val mediaCannotChat4 =
            room.isMediaRoom && room.isReplay && room.status == 4
        // At most one of the two blocks below runs, since status cannot be both 2 and 4, and any
        // other room keeps false.
        var shield = false
        if (mediaCannotChat) {
            shield = !TextUtils.isEmpty(room.vid) || room.streamCloseTime > 0
            val optimize = LiveConfigSettingKeys.LIVE_MEDIA_REPLAY_OPTIMIZE.value
            if (optimize != null && optimize == 1 && room.replayInfo != null) {
                shield = !TextUtils.isEmpty(room.vid) || !TextUtils.isEmpty(room.replayInfo.contentUniqId) ||
                        room.streamCloseTime > 0
            }
        }
        if (mediaCannotChat4) {
            if (!TextUtils.isEmpty(room.vid)) {
                shield = true
            }
            val optimize = LiveConfigSettingKeys.LIVE_MEDIA_REPLAY_OPTIMIZE.value
            if (optimize != null && optimize == 1 && room.replayInfo != null) {
                // With optimize set to 1 this replaces the earlier result. For example, status 4
                // with an empty vid and contentUniqId "x" gives true, while without optimize it
                // stays false.
                shield = !TextUtils.isEmpty(room.vid) || !TextUtils.isEmpty(room.replayInfo.contentUniqId)
            }
        }
        return shield
    }

    /**
     * 判断是否可进入分屏模式。
     *
     * @param isLandscape    是否横屏界面。
     * @param isAudioGaming  是否在声音游戏中。
     *
     * @return true - 可以进入分屏模式。
     */
    @JvmStatic
    fun canEnterSplitMode(isLandscape: Boolean, isAudioGaming: Boolean): Boolean {
        return !isLandscape &&
                isAudioGaming &&
                LiveConfigSettingKeys.LIVE_MEDIA_SPILT_MODE_ENABLE.value
    }
}
