/*
 * Gson-mapped settings for room minimizing. The class has a no-arg constructor, so a key missing
 * from the JSON keeps the default written here.
 */
package app.room.minimize

import com.google.gson.annotations.SerializedName

class MinimizeConfig {
    @SerializedName("enable_minimize")
    @JvmField
    var enableMinimize: Boolean = false
    @SerializedName("min_watch_duration")
    @JvmField
    var minWatchDuration: Int = 5
    @SerializedName("enable_red_point")
    @JvmField
    var enableRedPoint: Boolean = true
    @SerializedName("red_point_show_duration")
    @JvmField
    var redPointShowDuration: Int = 300
}
