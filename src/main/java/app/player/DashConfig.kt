package app.player

import com.google.gson.annotations.SerializedName

/**
 * The "dash_config" setting: whether DASH sources may be played. Off unless the server turns it on.
 */
class DashConfig(
    @SerializedName("enable")
    val enable: Boolean = false
)
