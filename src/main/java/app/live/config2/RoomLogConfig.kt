/*
 * A single Gson switch for room logging, off when its key is missing.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName

class RoomLogConfig {
    /**
     * 是否打开房间日志
     */
    @SerializedName("enable_room_log")
    var enableRoomLog = false

}
