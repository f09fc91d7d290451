/*
 * Reads the bitrate config from SettingsHolder once, on first use, and exposes values derived from
 * it, each cached in its own lazy. The algorithm is mapped through BitrateAlgorithm.fromValue and
 * logged on first read; selection counts as enabled when that algorithm is anything but UNDEFINED.
 */
package app.player.bitrate.config

import app.player.bitrate.filter.BitrateAlgorithm
import app.settings.core.SettingsHolder
import com.bytedance.common.utility.Logger

object BitrateSettings {

    /**
     * Fetched once per process, so later settings changes are not seen by any value here.
     */
    private val bitrateConfig: Lazy<BitrateConfig> = lazy {
        SettingsHolder.awemeSettings.getBitrateConfig()
    }

    /**
     * Read by [enabled]: selection runs only when the settings name an algorithm.
     */
    private val algorithmSelected: Lazy<Boolean> = lazy {
        getSelectedAlgorithm() != BitrateAlgorithm.UNDEFINED
    }

    private val algorithmFromConfig: Lazy<BitrateAlgorithm> = lazy {
        BitrateAlgorithm.fromValue(getBitrateConfig().algorithm)
    }

    /**
     * The log line fires only on the first read, since the lazy caches the result.
     */
    private val selectedAlgorithm: Lazy<BitrateAlgorithm> = lazy {
        val algorithm = getAlgorithmFromConfig()
        Logger.d("VideoPlayFlow-Bitrate", "select algorithm from settings $algorithm")
        algorithm
    }

    /** 设备支持的最大分辨率档位 */
    @JvmField
    val maxResolution: Lazy<Int> = lazy {
        getBitrateConfig().deviceSupportMaxResolution
    }

    @JvmField
    val verticalOptEnabled: Lazy<Boolean> = lazy {
        getBitrateConfig().enableVideoVerticalOpt
    }

    /** Whether bitrate selection is on (the settings name an algorithm). */
    @JvmStatic
    fun enabled(): Boolean = algorithmSelected.value

    @JvmStatic
    fun getSelectedAlgorithm(): BitrateAlgorithm {
        return selectedAlgorithm.value
    }

    private fun getBitrateConfig() = bitrateConfig.value

    private fun getAlgorithmFromConfig() = algorithmFromConfig.value
}
