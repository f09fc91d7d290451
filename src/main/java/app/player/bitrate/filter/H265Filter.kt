/*
 * Keeps entries whose isH265 equals 1 when H265 is enabled, or differs from 1 when it is disabled.
 * Null input stays null.
 */
package app.player.bitrate.filter

import app.player.PlayerFeatures
import player.bitrate.select.VideoContext2
import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate

/**
 * H265 过滤，只保留编码类型与当前 H265 开关一致的码率。
 */
internal class H265Filter(next: BitrateFilter?) : BitrateFilterChain(next) {

    override fun applyFilter(context: VideoContext2, origin: List<Bitrate>?): List<Bitrate>? {
        return origin?.filterTo(arrayListOf()) { bitrate ->
            (bitrate.isH265 == 1) == PlayerFeatures.isH265Enabled()
        }
    }
}
