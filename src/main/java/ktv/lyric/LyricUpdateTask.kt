/*
 * Sets the singer lyrics on the view when run, then signals that the lyrics are loaded.
 */
package ktv.lyric

import app.ktv.challenge.view.SingStateReducer
import app.ktv.lyrics.LyricsParseResult
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.ksong.BaseKSongWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView

class LyricUpdateTask(
    val lyricView: KtvRoomLyricView,
    val lyricData: LyricsParseResult,
    val widget: BaseKSongWidget,
    val songItem: AccompanimentSong
) :
    Runnable {
    override fun run() {
        // The event is posted 100 ms later, so it arrives after setSingerLyrics below has run.
        lyricView.postDelayed({
            widget.presenter?.dispatchEvent(SingStateReducer.SingIntent.LyricsLoaded(lyricData.info))
        }, 100)
        lyricView.setSingerLyrics(
            lyricData.info,
            (songItem.music.previewStartTime * 1000).toLong(),
            songItem.music.lyricType
        )
    }
}
