/*
 * Gson-mapped choice of whether the game gift center opens as a Lynx page, plus the schema string
 * used to open it.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

data class GameGiftCenterLynxConfig(
    //是否使用 Lynx 版本的 giftCenter 页面
    @SerializedName("enable")
    val enable : Int = 0,
    //打开 Lynx giftCenter 页面的 schema
    @SerializedName("schema")
    val schema: String = "sslocal://webcast_lynxview?url=https%3A%2F%2Fres-cdn.example%2Fobj%2Fwebcast%2Fmono%2Flynx%2Fwebcast_native_lynx_game%2Fpages%2Fgift_center_page%2Ftemplate.js%3Fbusiness_type%3Dgamecp_group&gravity=bottom&type=popup&height_percent=73&horizontal_width=393&lynx_thread=2&window_floating=0&enable_lynx_bg=0&pull_down_indicator_not_show=1&abandon_coordinate=0"
)
