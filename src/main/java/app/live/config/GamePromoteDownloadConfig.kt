/*
 * Game download settings read from JSON. channelOverwrite reads the key spelled "overrite", and
 * rateLimit defaults to -1.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class GamePromoteDownloadConfig {

    @SerializedName("game_promote_download_btn_jump_detail")
    var jumpDetail = false

    @SerializedName("game_promote_download_rate_limit")
    var rateLimit = -1L

    @SerializedName("game_promote_channel_overrite")
    var channelOverwrite = 1
}
