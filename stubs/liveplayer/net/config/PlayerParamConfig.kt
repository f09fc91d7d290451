package liveplayer.net.config

import android.util.Pair
import liveplayer.net.SettingProvider

/**
 * Stand-in for the player SDK's start-buffer configuration (outside code, liveplayer.net.config):
 * one shared instance holding the setting provider, the start-play buffer bounds (ms), the
 * attenuation values, the network types and the buffer range per network type that the DNS
 * optimizer fills in. Nothing in the stand-in engine reads the levels.
 */
class PlayerParamConfig private constructor() {
    @JvmField
    var settingProvider: SettingProvider? = null

    @JvmField
    var minStartPlayBuffer: Int = 600

    @JvmField
    var maxStartPlayBuffer: Int = 1000

    @JvmField
    var coefficient: Double = 0.1

    @JvmField
    var attenuationTimeOffset: Int = 1000

    /** Network types from the slowest to the fastest. */
    @JvmField
    var networkTypes: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7)

    @JvmField
    val bufferLevels: MutableMap<Int, Pair<Int, Int>> = HashMap()

    companion object {
        private val instance = PlayerParamConfig()

        @JvmStatic
        fun getInstance(): PlayerParamConfig = instance
    }
}
