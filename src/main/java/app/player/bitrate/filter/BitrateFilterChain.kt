/*
 * Base for chained filters. Each link applies its own condition and then hands the result to the
 * next link. Filters therefore run in construction order, and the last link's output is returned.
 */
package app.player.bitrate.filter

import player.bitrate.select.VideoContext2
import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate

/**
 * 不断过滤码率，构成责任链
 */
internal abstract class BitrateFilterChain(private val next: BitrateFilter?) : BitrateFilter {

    override fun filter(context: VideoContext2, bitrates: List<Bitrate>?): List<Bitrate>? {
        applyFilter(context, bitrates).let {
            return if (next != null) {
                next.filter(context, it)
            } else {
                it
            }
        }
    }

    /**
     * 新增的过滤条件
     *
     * @param context 当前需要选档的视频
     * @param origin 过滤前的结果
     */
    abstract fun applyFilter(context: VideoContext2, origin: List<Bitrate>?): List<Bitrate>?
}
