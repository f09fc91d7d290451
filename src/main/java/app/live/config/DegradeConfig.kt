package app.live.config

import com.google.gson.annotations.SerializedName

class DegradeConfig {
    @SerializedName("list")
    var rules: List<DegradeRule>? = null

    @SerializedName("enable")
    var enable: Int = 1

    /**
     * With level 0 and triggerTime 0, any non-negative report degrades immediately.
     */
    class DegradeRule() {

        /** A rule made in code: [key] degrades at [level] after [triggerTime] reports in a row. */
        constructor(key: String, level: Int, triggerTime: Int) : this() {
            this.key = key
            this.level = level
            this.triggerTime = triggerTime
        }

        @SerializedName("scenes")
        var scenes: List<Int>? = null

        @SerializedName("level")
        var level: Int = 0

        @SerializedName("trigger_time")
        var triggerTime: Int = 0

        @SerializedName("key")
        var key: String = ""
    }
}
