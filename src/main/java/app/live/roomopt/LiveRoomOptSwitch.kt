/*
 * Reads the room-log flag from the LIVE_ROOM_OPT_SWITCH setting, cast to RoomLogConfig.
 */
package app.live.roomopt

import app.live.config2.RoomLogConfig
import com.bytedance.android.livesdk.config.LiveSettingKeys

object LiveRoomOptSwitch {
    @JvmStatic
    fun isEnabled(): Boolean {
        return (LiveSettingKeys.LIVE_ROOM_OPT_SWITCH.value as RoomLogConfig).enableRoomLog
    }
}
