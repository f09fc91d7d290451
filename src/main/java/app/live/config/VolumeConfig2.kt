/*
 * Holds two float volumes read from JSON, and each is 0.5 when its key is missing.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class VolumeConfig2 {
    @SerializedName("playback_signal_volume")
    var playbackSignalVolume: Float = 0.5F

    @SerializedName("movie_play_volume")
    var moviePlayVolume: Float = 0.5F
}
