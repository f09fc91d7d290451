/*
 * Gson-mapped ban record where each property binds to the snake_case JSON key named in its
 * SerializedName annotation, and defaults to zero, false or null.
 */
package app.live.config3

import com.google.gson.annotations.SerializedName

class BanInfo {

    @SerializedName("ban_time")
    var banTime: Long = 0

    @SerializedName("ban_duration")
    var banDuration = 0

    @SerializedName("ban_count")
    var banCount = 0

    @SerializedName("is_banned_forever")
    var isBannedForever = false

    @SerializedName("log_id")
    var logId: Long = 0

    @SerializedName("ban_reason")
    var banReason: String? = null

    @SerializedName("detail_url")
    var detailUrl: String? = null

    @SerializedName("appeal_url")
    var appealUrl: String? = null
}
