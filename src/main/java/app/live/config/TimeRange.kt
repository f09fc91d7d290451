package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 起止时间
 */
class TimeRange {
    /**
     * 开始时间
     */
    @SerializedName("startTime")
    var startTime = 0

    /**
     * 结束时间
     */
    @SerializedName("endTime")
    var endTime = 3
}
