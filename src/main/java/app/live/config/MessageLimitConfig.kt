/*
 * Gson-bound message display limits: a maximum shown count of 100, separate frequency limits for
 * hot rooms (10000) and other rooms (3000), and a duplicate check with a Long period of 10000 and
 * a count of 3.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class MessageLimitConfig {

    /**
     * 最大展示数量
     */
    @SerializedName("show_max_size")
    var showMaxSize = 100

    @SerializedName("freq_limit_hot_room")
    var freqLimitHotRoom = 10000

    @SerializedName("freq_limit_unhot_room")
    var freqLimitUnhotRoom = 3000

    @SerializedName("duplicated_check_period")
    var duplicatedCheckPeriod = 10000L

    @SerializedName("duplicated_check_count")
    var duplicatedCheckCount = 3
}
