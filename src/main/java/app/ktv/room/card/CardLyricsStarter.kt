/*
 * Starts lyrics on the card's control view by posting the parsed lines from the song's preview
 * start and showing them. One second later it tells the room view model that the lyrics are
 * loaded.
 */
package app.ktv.room.card

import app.ktv.challenge.view.SingStateReducer
import app.ktv.lyrics.LyricsParseResult
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomCardWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView

internal class CardLyricsStarter(
    private val controlView: KtvVideoRoomControlView,
    private val songInfo: LyricsParseResult,
    private val cardWidget: KtvVideoRoomCardWidget,
    private val playbackState: AccompanimentSong
) : Runnable {
    override fun run() {
        // The delayed block runs after run returns, so the lines are already posted and visible by
        // then. A null view model drops the event.
        controlView.postDelayed({
            cardWidget.roomViewModel?.dispatchEvent(SingStateReducer.SingIntent.LyricsLoaded(songInfo.info))
        }, 1000)

        // The start offset is previewStartTime times 1000, so 12.5 becomes 12500.
        controlView.postLyricLines(
            songInfo.info,
            (playbackState.songDetail.previewStartTime * 1000).toLong(),
            playbackState.songDetail.lyricType
        )
        controlView.setLyricsVisibility(true)
    }
}
