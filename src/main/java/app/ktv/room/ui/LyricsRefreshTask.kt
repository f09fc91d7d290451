/*
 * Runnable that pushes parsed singer lyrics into the room's lyrics view when run, together with
 * the song's preview start and lyric type.
 */
package app.ktv.room.ui

import app.ktv.lyrics.LyricsParseResult
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsRefreshTask(val lyricsData: LyricsParseResult, val owner: KtvSingRoomView, val song: AccompanimentSong) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 78901).isSupported) {
            return
        }
        // The non-null cast throws if no ktv_room_lyrics view is cached on owner, or if that view
        // is of another type. Post this task only once that view exists.
        val view = owner.findCachedView(R.id.ktv_room_lyrics) as KtvRoomLyricView
        val songDetail = song.songDetail
        // previewStartTime is multiplied by 1000 before it is widened to Long, so 15 becomes
        // 15000.
        view.setSingerLyrics(lyricsData.info, (songDetail.previewStartTime * 1000).toLong(), songDetail.lyricType)
    }
}
