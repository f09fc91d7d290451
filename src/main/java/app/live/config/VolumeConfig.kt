/*
 * Voice and music volumes read from JSON, defaulting to 100 and 10.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class VolumeConfig {
    @SerializedName("voice_volume")
    var voiceVolume = 100

    @SerializedName("music_volume")
    var musicVolume = 10
}
