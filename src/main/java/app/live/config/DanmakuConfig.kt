/*
 * Holds Gson-mapped danmaku settings: a speed defaulting to 320, and caps of 5 each for gift and
 * special danmaku.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class DanmakuConfig {

    @SerializedName("danmaku_speed")
    var danmakuSpeed: Int = 320

    @SerializedName("gift_danmaku_max_count")
    var giftDanmakuMaxCount: Int = 5

    @SerializedName("special_danmaku_max_count")
    var specialDanmakuMaxCount: Int = 5

}
