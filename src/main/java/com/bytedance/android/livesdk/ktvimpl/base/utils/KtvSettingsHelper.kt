/*
 * Turns the KTV configs into small value holders, falling back to a default config object when a
 * config is missing.
 */
package com.bytedance.android.livesdk.ktvimpl.base.utils

import app.ktv.config.KtvConfigs
import app.live.config.KtvRankConfig
import app.live.config.KtvSchemaConfig

object KtvSettingsHelper {

    class HotScoreConfig(val mode: Int, val hotScoreSchema: String, val rankSchema: String)

    class SongConfig(val singHotSchema: String)

    class LyricsConfig(val enable: Int)

    @JvmStatic
    fun hotScoreConfig(): HotScoreConfig {
        val config = KtvConfigs.getSingingRankConfig() ?: KtvRankConfig()
        return HotScoreConfig(config.rankType, config.realtimeSchema, config.singingRankSchema)
    }

    @JvmStatic
    fun songConfig(): SongConfig {
        val config = KtvConfigs.getSingingHotRankConfig() ?: KtvSchemaConfig()
        return SongConfig(config.singleSchema)
    }

    @JvmStatic
    fun lyricsConfig(): LyricsConfig {
        // enable is 1 unless disableLyricsSei is above zero: a value of 2 gives 0, and 0 or -1
        // gives 1.
        return LyricsConfig(if (KtvConfigs.lyricsOptimizeOption.disableLyricsSei > 0) 0 else 1)
    }
}
