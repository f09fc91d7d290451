/*
 * Zero-argument task that prepares lyrics for a playing song on the room view. It does nothing
 * unless the view has a controller and the song is sung by the current user. If the singing
 * controller reports the music as not cached, the task starts a panel download and loads the
 * lyrics from either download callback; otherwise it loads them at once. roomView and songEntry
 * are kept as fields because those callbacks can run after invoke has returned.
 */
package app.ktv.room.ui

import app.ktv.challenge.view.SingStateReducer
import app.live.message.AccompanimentSong
import app.ktv.download.MusicDownloadManager
import app.ktv.download.TrackDownloader
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsParseTask(
    @JvmField val roomView: KtvSingRoomView,
    @JvmField val songEntry: SingStateReducer.SingState.PlayingState
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.`proxy`(arrayOf<Any>(), this, changeQuickRedirect, false, 78895).`isSupported`) {
            return
        }
        val ktvController = roomView.ktvController ?: return
        // Songs sung by other users stop here, so this task never loads their lyrics.
        if (!ktvController.isSungByCurrentUser(songEntry.song.songDetail)) {
            return
        }

        LogUtils.debug(
                "garvinia_ktv",
                "start parse lyric,lyrics file path = " + songEntry.song.songName + ", invoke class :" + KtvSingRoomView::class.java.simpleName
        )

        LogUtils.debug("debug_ktv_room", "lyrics file path = " + songEntry.song.songName)
        // The controller is read again instead of reusing ktvController. If it has become null,
        // the task ends without loading lyrics.
        val currentController = roomView.ktvController ?: return
        val singingController = currentController.singingController
        // A null singingController takes the else branch, so the lyrics are loaded at once.
        if (singingController != null && singingController.isMusicNotCached(songEntry.song)) {
            LogUtils.info("KtvRoomView", "onPreparingSinging but find no music res download so try download now. " + songEntry.song.songDetail.title)
            MusicDownloadManager.startPanelDownload(
                    songEntry.song,
                    object : TrackDownloader.DownloadListener2 {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onProgress(song: AccompanimentSong?, progress: Int) {}
                        // A failed download still loads the lyrics, so they load whether or not
                        // the music arrives.
                        override fun onError(song: AccompanimentSong?, code: Int, message: String?) {
                            if (PatchProxy.`proxy`(arrayOf(song, code, message), this, changeQuickRedirect, false, 78893).`isSupported`) {
                                return
                            }
                            LogUtils.info("KtvRoomView", "onPreparingSinging download onFailed.")
                            roomView.loadLyrics(songEntry.song)
                        }

                        override fun onSuccess(song: AccompanimentSong?) {
                            if (PatchProxy.`proxy`(arrayOf(song), this, changeQuickRedirect, false, 78894).`isSupported`) {
                                return
                            }
                            LogUtils.info("KtvRoomView", "onPreparingSinging download onSuccessed.")
                            roomView.loadLyrics(songEntry.song)
                        }
                    },
                    true
            )
        } else {
            roomView.loadLyrics(songEntry.song)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
