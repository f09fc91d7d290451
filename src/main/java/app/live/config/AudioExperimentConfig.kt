/*
 * Holds three audio parameter sets under the keys default_value, test_v1 and test_v2, plus a raw
 * byte_audio_config string, all filled in by Gson.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class AudioExperimentConfig {

    @SerializedName("default_value")
    var defaultValue = AudioParams()

    @SerializedName("test_v1")
    var testV1 = AudioParams()

    @SerializedName("test_v2")
    var testV2 = AudioParams()

    @SerializedName("byte_audio_config")
    var byteAudioConfig: String = ""

    /**
     * Each new AudioParams starts at true, -6.0 and 0.4, so each of the three sets keeps these
     * values for any key its JSON object leaves out.
     */
    class AudioParams {

        @SerializedName("guest_volume_balance_enable")
        var guestVolumeBalanceEnable: Boolean = true

        @SerializedName("guest_volume_balance_value")
        var guestVolumeBalanceValue: Float = -6.0f

        @SerializedName("audio_render_sink_value")
        var audioRenderSinkValue: Float = 0.4f
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
