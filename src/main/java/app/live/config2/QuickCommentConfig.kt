/*
 * Gson model of the quick-comment limits: a switch, a quit interval in seconds, and count caps for
 * combos, same and different comments, intervals and totals.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName

class QuickCommentConfig {

    @SerializedName("live_hot_message_quick_comment_enable")
    var enabled: Boolean = false

    /**
     * Every field except enabled is a val, so Kotlin code can read these fields but not change
     * them; only deserialization sets them.
     */
    @SerializedName("live_hot_message_quick_comment_quit_interval_second")
    val quitIntervalSecond: Long = 30

    @SerializedName("live_hot_message_quick_comment_combo_count")
    val comboCount: Int = 10

    @SerializedName("live_hot_message_quick_comment_same_max")
    val sameMax: Int = 1

    @SerializedName("live_hot_message_quick_comment_diff_max")
    val diffMax: Int = 2

    @SerializedName("live_hot_message_quick_comment_interval_second")
    val intervalSecond: Int = 60

    @SerializedName("live_hot_message_quick_comment_interval_count")
    val intervalCount: Int = 1

    @SerializedName("live_hot_message_quick_comment_total_count")
    val totalCount: Int = 5
}
