/*
 * Casts each observed value to TuningState and passes it to the widget's addSong. Any other type
 * makes the cast throw.
 */
package app.ktv.anchor.ui

import app.ktv.tuning.model.TuningState
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import k.o.y_2

/**
 * Observer for song changes
 */
class SongObserver<T>(
    private val widget: KtvArtistSongWidget
) : y_2<Any?> {

    override fun onChanged(value: Any?) {
        val state = value as TuningState
        widget.addSong(state)
    }
}
