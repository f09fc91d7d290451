package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 计时条联动色配置
 *
 */
data class CountDownColorConfig(
    @SerializedName("begin_color")
    val beginColor: Int = 0xFFFF738E.toInt(),
    @SerializedName("end_color")
    val endColor: Int = 0xE6FFFFFF.toInt()
)
