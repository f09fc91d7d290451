/*
 * Refreshes the artist song widget's songs whenever the observed value changes; the value itself
 * is ignored.
 */
package app.ktv.anchor.ui

import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import k.o.y_2

/**
 * Observer for list change
 */
class ListChangeObserver<T>(
    private val widget: KtvArtistSongWidget
) : y_2<Any?> {

    override fun onChanged(value: Any?) {
        widget.refreshSongs()
    }
}
