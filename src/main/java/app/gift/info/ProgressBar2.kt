/*
 * Progress bar model used by both detail blocks; current and target arrive as strings, only
 * progressRate is numeric, and nothing is range-checked.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class ProgressBar2 : ProtoMessage {
    @SerializedName("current_value")
    var currentValue: String? = null

    @SerializedName("target_value")
    var targetValue: String? = null

    @SerializedName("progress_rate")
    var progressRate: Long? = null

    @SerializedName("color")
    var color: String? = null
}
