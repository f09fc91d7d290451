package com.bytedance.android.livesdk.ktvimpl.base.utils

import app.ktv.config.KtvConfigs
import app.live.config.KtvRankConfig
import app.live.config.KtvSchemaConfig
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object KtvSettingsHelper {

    class HotScoreConfig(val mode: Int, val hotScoreSchema: String, val rankSchema: String)

    class SongConfig(val singHotSchema: String)

    class LyricsConfig(val enable: Int)

    /** scoreMode 1: the anchor's songs are scored (the score sampling has a period set); 0: not. */
    class ScoreConfig(val scoreMode: Int)

    @JvmStatic
    val scoreConfig: ScoreConfig
        get() = ScoreConfig(if (LiveConfigSettingKeys.LIVE_KTV_SCORE_GET_TIME.value > 0L) 1 else 0)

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
        return LyricsConfig(if (KtvConfigs.lyricsOptimizeOption.disableLyricsSei > 0) 0 else 1)
    }
}
