package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * Whether the audience's KTV control widget reads the stream's sync info (the IM stream info
 * catcher); off when the setting omits it.
 */
class StreamInfoConfig {
    @SerializedName("enabled")
    var enabled = false
}
