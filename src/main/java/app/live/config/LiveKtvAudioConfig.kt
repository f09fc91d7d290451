/*
 * Gson-mapped KTV audio options: autotune is off and both loudness targets are 0F unless the JSON
 * sets them.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class LiveKtvAudioConfig {
    @SerializedName("enable_autotune")
    var enableAutotune = false
    @SerializedName("live_ktv_voice_target_lufs")
    var ktvVoiceTargetLufs = 0F
    @SerializedName("live_ktv_music_target_lufs")
    var ktvMusicTargetLufs = 0F
}
