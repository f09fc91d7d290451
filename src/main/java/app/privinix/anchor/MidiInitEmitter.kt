/*
 * Single source that loads scoring sources into the player from the track's lyric URL and song
 * name, passing 0.0 as the third argument.
 */
package app.privinix.anchor

import app.live.message.AccompanimentSong
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class MidiInitEmitter(
    private val controller: KtvSongViewModel,
    private val track: AccompanimentSong
) : SingleOnSubscribe<Int> {
    override fun subscribe(emitter: SingleEmitter<Int>) {
        val ret = controller.player?.setScoringSources(track.lyricUrl, track.songName, 0.0)
        // A missing player gives null, and any nonzero code also fails, so success always carries
        // 0.
        if (ret == null || ret != 0) {
            emitter.onError(Exception("init midi error"))
        } else {
            emitter.onSuccess(ret)
        }
    }
}
