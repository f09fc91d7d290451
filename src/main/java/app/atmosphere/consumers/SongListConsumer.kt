/*
 * Handles a loaded preview song list. It sends at most three songs to the UI through refreshView
 * and, when previews are enabled, plays a clip of the first song on the controller's existing
 * player. The clip's start comes from the song's first climax segment, or from a default segment
 * when there is none. Its length is the shorter of the preview duration and that segment.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.AccompanimentSong
import app.live.message.SongInfo
import app.ktv.config.longToMillis
import app.ktv.state.KtvMode
import ktv.volume.MusicPlayConfig
import ktv.volume.VolumeConfig
import io.reactivex.functions.Consumer

/**
 * 预览歌曲列表到达时的处理逻辑。
 *
 * 负责：
 * 1. 取最多 3 首发送 [KtvPreviewController.PreviewEvent.SongsLoaded] 给上层 UI；
 * 2. 选取首首开始预览播放；
 * 3. 计算播放片段并设置淡入淡出参数。
 */
class SongListConsumer(private val controller: KtvPreviewController) : Consumer<Any> {
    companion object {
        /** 动态字节码插桩 / 热更换的类重定向配置。 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(songs: Any) {
        // The unchecked cast assumes the upstream always emits List<AccompanimentSong>. An empty
        // list sends no event and plays nothing.
        val songList = songs as List<AccompanimentSong>
        if (PatchProxy.proxy(
                arrayOf(songList),
                this,
                changeQuickRedirect,
                false,
                77743
            ).isSupported
        ) return
        // take(3) keeps the first three songs, or fewer if the list is shorter.
        if (songList.isNotEmpty()) {
            // 通知上层 View 展示预览歌曲列表。
            controller.refreshView.send(
                KtvPreviewController.PreviewEvent.SongsLoaded(songList.take(3))
            )
            // 自动开始预览播放（仅预览功能启用时）。
            if (controller.previewSongsEnabled) {
                // The player is only stopped here, not released. If startPlayer has not created
                // one, every player call below does nothing.
                controller.player?.stop()
                val firstSong = songList.first() as AccompanimentSong
                val musicInfo = firstSong.songDetail
                // 取第一个高潮片段，没有则用默认片段。
                val climaxResult =
                    PatchProxy.proxy(
                        arrayOf(),
                        musicInfo,
                        SongInfo.changeQuickRedirect,
                        false,
                        80661
                    )
                val climaxSegment: SongInfo.SongSegment =
                    if (climaxResult.isSupported) {
                        climaxResult.result as SongInfo.SongSegment
                    } else {
                        val climaxList = musicInfo.musicClimax
                        // A null or empty musicClimax falls back to a default-constructed segment.
                        climaxList?.firstOrNull() ?: SongInfo.SongSegment()
                    }
                // 播放时长不超过预览时长与片段时长中的较小值。
                val playDurationMs = minOf(
                    longToMillis(controller.previewDurationSeconds),
                    climaxSegment.durationMillis
                )
                // The fade splits the clip in half, rising from 0.2 to 0.7 and then falling back
                // to 0.2. For example, a 12001 ms clip gives two halves of 6000 ms by integer
                // division.
                controller.player?.play(
                    MusicPlayConfig(
                        musicPanel = firstSong,
                        startTimeMs = climaxSegment.startTimeMillis,
                        durationMs = playDurationMs,
                        tag = KtvMode.PREVIEW_SONGS
                    ),
                    VolumeConfig.VolumeFadeInOutConfig(
                        from = 0.2f,
                        duration1Ms = playDurationMs / 2,
                        peek = 0.7f,
                        duration2Ms = playDurationMs / 2,
                        to = 0.2f
                    )
                )
            }
        }
    }
}
