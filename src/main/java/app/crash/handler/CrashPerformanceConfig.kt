/*
 * Holds the crash-handling settings that Gson maps from JSON by their serialized names; each flag
 * defaults to false and the ignore list to empty.
 */
package app.crash.handler

import com.google.gson.annotations.SerializedName

class CrashPerformanceConfig(
    @SerializedName("enable_crash_handler")
    var enableCrashHandler: Boolean = false,
    @SerializedName("ignore_exceptions")
    var ignores: MutableList<IgnoreRule> = mutableListOf(),
    @SerializedName("opt_fragment_add_menu")
    var optFragmentAddMenu: Boolean = false
) {
    /**
     * One ignore rule; IotCrashHandler compares name exactly with the simple class name and
     * message ignoring case, so a null message never matches.
     */
    class IgnoreRule {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("message")
        var message: String? = null
    }
}
