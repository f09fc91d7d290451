/*
 * Gson-bound default start and end values of 5 and 8, read from startTime and endTime.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class DefaultTimeRange {
    /**
     * 默认开始时间
     */
    @SerializedName("startTime")
    var startTime = 5

    /**
     * 默认结束时间
     */
    @SerializedName("endTime")
    var endTime = 8
}
