/*
 * Gathers KTV feature switches read from remote settings, the KTV config and the current room. The
 * atmosphere and hot-rank gates branch on whether the current anchor is linking: when linking they
 * follow a settings key or config flag, otherwise they consult the room's anchor AB map. Most
 * values are recomputed on every read, but the cache path and the preview-song switch are fixed on
 * first access.
 */
package app.ktv.conflict

import app.ktv.config.KtvConfigs
import app.ktv.music.stats.isCurrentAnchorLinking
import app.common.util.ResUtil
import app.live.config.CountDownColorConfig
import app.live.room.LiveRoomViewModel
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys

object KtvFeatures {

    /**
     * Prefers the external cache dir and falls back to the internal one; the lazy delegate fixes
     * the result after the first read.
     */
    val cachePath: String by lazy {
        val ctx = ResUtil.context
        requireNotNull(ctx.externalCacheDir?.path ?: ctx.cacheDir.path)
    }

    val soundSpanDefault = CountDownColorConfig()

    /**
     * Read once, so a later change to the settings value is not seen by isPreviewSongsAllowed.
     */
    private val previewSongsLazy by lazy(LazyThreadSafetyMode.NONE) {
        LiveConfigSettingKeys.LIVE_KTV_PREVIEW_SONGS.value > 0
    }

    @JvmStatic
    fun hasPreviewSongs() = (KtvConfigs.getKtvConfig()?.previewSongCount ?: 0) > 0

    val isPreviewSongsAllowed get() = previewSongsLazy

    val isAtmosphereEnabled: Boolean
        get() {
            val isLinking: Boolean = isCurrentAnchorLinking()
            return if (!isLinking) {
                val room = LiveRoomViewModel.instance?.currentRoom?.value
                if (room != null) {
                    val anchorAbMap = room.anchorAbMap
                    // A missing room, AB map or entry falls through to false.
                    if (anchorAbMap != null && anchorAbMap["ktv_room_atmosphere"]?.toInt() == 1) {
                        return true
                    }
                }
                return false
            } else {
                LiveSettingKeys.LIVE_KTV_ROOM_ATMOSPHERE_ENABLE.value
            }
        }

    fun getLoudnessConfig() = LiveConfigSettingKeys.LIVE_KTV_LOUDNESS_BALANCE_CONFIG.value

    fun getKtvOriginMode(): Int = LiveSettingKeys2.KTV_ORIGIN_MODE_KEEP.value

    /** Whether the anchor's state-0 heartbeat SEI carries play_flag; it rides on the ping switch. */
    fun isPlayFlagEnabled(): Boolean = KtvConfigs.lyricsOptimizeOption.enablePing == 1

    val hotRankEnabled: Boolean
        get() {
            val isLinking: Boolean = isCurrentAnchorLinking()
            return if (isLinking) {
                KtvConfigs.getSingingHotRankConfig()?.enabled == true
            } else if (KtvConfigs.getSingingHotRankConfig()?.hotRankActive != true) {
                false
            } else {
                if (!hotRankABEnable) KtvConfigs.getSingingHotRankConfig()?.forceHotRank == true else true
            }
        }

    // Whether the current room's anchor AB map turns on the singing hot rank
    private val hotRankABEnable: Boolean
        get() {
            val room = LiveRoomViewModel.instance?.currentRoom?.value
            return room?.anchorAbMap?.get("ktv_singing_hot_rank") == "1"
        }
}
