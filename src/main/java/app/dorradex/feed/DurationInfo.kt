/*
 * Holds two gson-mapped long values, ret_type and duration, each defaulting to zero.
 */
package app.dorradex.feed

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class DurationInfo : ProtoMessage {
    @SerializedName("ret_type") var retType = 0L
    @SerializedName("duration") var duration = 0L
}
