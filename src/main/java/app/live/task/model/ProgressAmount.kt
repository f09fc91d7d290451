/*
 * Reward entry that also carries current and maximum completion counts, both 0 when absent.
 */
package app.live.task.model

import com.google.gson.annotations.SerializedName

class ProgressAmount : RewardAmount() {
    @SerializedName("current_completion")
    var currentCompletion = 0

    @SerializedName("max_completion")
    var maxCompletion = 0
}
