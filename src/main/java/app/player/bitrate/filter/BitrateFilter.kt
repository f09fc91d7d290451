package app.player.bitrate.filter

import player.bitrate.select.VideoContext2
import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate

/**
 * 码率过滤器，负责根据某个条件进行码率过滤。
 */
interface BitrateFilter {

    /**
     * 码率过滤，需要检测入参 bitrates，返回其子集。
     *
     * @param context 视频信息
     * @param bitrates 基于本过滤器前的码率集合
     */
    fun filter(context: VideoContext2, bitrates: List<Bitrate>?): List<Bitrate>?
}
