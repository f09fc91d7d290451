/*
 * Gson-mapped room entry settings: two Long delays, one defaulting to 0 and one to 300, and two
 * switches that default to enabled when absent.
 */
package app.live.room.config

import com.google.gson.annotations.SerializedName

/**
 * 房间进入配置类
 */
class RoomEnterConfig {
    @SerializedName("delay_enter_room")
    var delayEnterRoom: Long = 0

    @SerializedName("enable_pre_room_enter")
    var enablePreRoomEnter: Boolean = true

    @SerializedName("enable_room_widget_opt")
    var enableRoomWidgetOpt: Boolean = true

    @SerializedName("delay_fast_gift")
    var delayFastGift: Long = 300L
}
