/*
 * Picks the play address for a video. Long videos use their long-video address. Other videos take
 * the address from a cached bitrate selection, then the H265 address when it is enabled and
 * present, then the default address. Whichever address is returned gets the video's CDN expiry
 * copied onto it.
 */
@file:JvmName("PlayAddrSelector")

package player.bitrate.select

import app.feed.ready.PlayAddr
import app.feed.ready.VideoModel2
import app.player.PlayerFeatures
import app.player.bitrate.config.BitrateSettings
import app.player.bitrate.filter.DefaultBitrateStrategy
import com.ss.android.ugc.aweme.player.bitrate.api.IBitrateSelectResult

/**
 * 码率选档适配层
 * 长视频直接使用长视频播放地址
 * 普通视频优先使用码率选档结果，否则回退到 H265 或默认播放地址
 */
fun VideoModel2.selectProperPlayAddr(): PlayAddr? {
    if (isLongVideo) {
        return longVideoUrlModel?.apply {
            cdnUrlExpired = this@selectProperPlayAddr.cdnUrlExpired
        }
    }
    return run {
        selectBitrate(this).let { selectResult ->
            selectResult?.get()?.playAddr ?: if (PlayerFeatures.isH265Enabled() && playAddrH265 != null) {
                playAddrH265
            } else {
                playAddr
            }
        }
    }?.apply {
        cdnUrlExpired = this@selectProperPlayAddr.cdnUrlExpired
    }
}

private fun selectBitrate(video: VideoModel2): IBitrateSelectResult? {
    if (!BitrateSettings.enabled()) return null
    // compareAndSet keeps the first stored result if another thread selected at the same time. A
    // null result leaves the slot empty, so selection runs again on the next call.
    if (video.bitrateSelectResultAtomicReference.get() == null) {
        DefaultBitrateStrategy.select(VideoContext2(video), video.bitrateList).let { result ->
            video.bitrateSelectResultAtomicReference.compareAndSet(null, result)
        }
    }
    return video.getBitrateSelectResult()
}
