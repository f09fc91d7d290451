/*
 * Flags and progress counters for gift_daily; unlike TaskState it has no completed, auto, amount
 * or popup fields.
 */
package app.live.task.model

import com.google.gson.annotations.SerializedName

/**
 * gift_daily中的状态
 */
class ProgressState {
    @SerializedName("available")
    var available = false

    @SerializedName("active")
    var active = false

    @SerializedName("current_completion")
    var currentCompletion = 0

    @SerializedName("max_completion")
    var maxCompletion = 0

}
