/*
 * Handles a tap on a song row: it asks the shared KTV view model to download the tapped song's
 * music, then reports the request through KtvLogger with the song's title, id, author, request
 * type and song ids. Each step runs only when its view model instance is available.
 */
package g.a.a.a.l2.f.d.preview

import android.view.View
import app.common.util.CoroutineUtils
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.config.getColdStartSongSource
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.userTypeStr
import app.live.message.AccompanimentSong
import app.live.room.LiveRoomViewModel
import ktv.viewmodel.KtvViewModel

class PanelClickHandler(val panel: AccompanimentSong) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val ktvViewModel = KtvViewModel.getInstance()
        // With no view model instance, no download request is sent and the report below still
        // runs.
        ktvViewModel?.requestDownloadMusic?.send(
            KtvRoomDialogViewModel.DownloadMusicRequest(
                view.context,
                panel, true
            )
        )
        val liveRoomViewModel =
            LiveRoomViewModel.getOrCreate()
        liveRoomViewModel?.let {
            KtvLogger.reportAnchorPrivinixRequest(
                "",
                it.userTypeStr(),
                panel.songDetail.title,
                panel.songDetail.id,
                panel.fromRequestType,
                false,
                panel.getSongIdsString(),
                panel.songDetail.author,
                CoroutineUtils.toMap("song_type" to getColdStartSongSource(panel.songDetail))
            )
        }
    }

}
