/*
 * Loads lyrics for an accompaniment song and shows them in the scene view's lyric view. It then
 * hands the loaded lines to a callback, so work that needs the lyrics can follow once they are
 * displayed.
 */
package app.ktv.friendscene

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorLyricView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSceneSingView
import app.live.message.AccompanimentSong
import app.ktv.lyrics.LyricsLine
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ktv.lyrics.loader.LyricsLoader

class LyricsUpdateAction(
    val sceneSingView: MimeTorSceneSingView,
    val panel: AccompanimentSong,
    val onLyricsReady: (lyrics: MutableList<LyricsLine>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75249).isSupported) return
        val result = LyricsLoader.loadLyricsForPanel(panel)
        // The lyric type is written back onto the song detail, so the song carries the type that
        // was loaded.
        panel.songDetail.lyricType = result.type
        (sceneSingView.findViewById<MimeTorLyricView>(R.id.friend_ktv_scene_lyrics)!!).setLyrics(
            result.info, (panel.songDetail.previewStartTime * 1000).toLong(), result.type
        )
        // The callback runs after the view update and may receive null when no lyric lines were
        // loaded.
        onLyricsReady(result.info)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
