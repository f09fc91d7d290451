/*
 * Keeps entries whose resolution is at most the configured maximum, read for each entry. Null
 * input passes through as null, and otherwise a new list is returned.
 */
package app.player.bitrate.filter

import player.bitrate.select.VideoContext2
import app.player.bitrate.config.BitrateSettings
import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate

/**
 * 分辨率过滤，只保留分辨率不超过上限的码率。
 */
internal class ResolutionFilter @JvmOverloads constructor(next: BitrateFilter? = null) : BitrateFilterChain(next) {

    override fun applyFilter(context: VideoContext2, origin: List<Bitrate>?): List<Bitrate>? {
        return origin?.filterTo(arrayListOf()) { bitrate ->
            bitrate.resolution <= BitrateSettings.maxResolution.value
        }
    }
}
