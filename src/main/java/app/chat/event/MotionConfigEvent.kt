/*
 * Event wrapping a Gson-mapped motion config: an int enable flag, two schema strings and a time
 * value.
 */
package app.chat.event

import com.google.gson.annotations.SerializedName

class MotionConfigEvent(var config: MotionConfig?) {
    class MotionConfig {
        @SerializedName("enableMotion")
        var enableMotion = 0
        @SerializedName("schema")
        var schema: String? = null
        @SerializedName("h5schema")
        var h5schema: String? = null
        @SerializedName("time")
        var time = 0
    }


}
