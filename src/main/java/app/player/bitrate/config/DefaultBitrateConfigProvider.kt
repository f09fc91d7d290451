/*
 * Builds a BitrateConfig whose algorithm is UNDEFINED; other fields keep their data-class defaults
 * (720, false).
 */
package app.player.bitrate.config

import app.player.bitrate.filter.BitrateAlgorithm

/** 创建默认档位配置 */
class DefaultBitrateConfigProvider {
    fun getDefaultBitrateConfig(): BitrateConfig {
        return BitrateConfig(BitrateAlgorithm.UNDEFINED.value)
    }
}
