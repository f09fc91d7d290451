/*
 * Stores each emitted list as the ArtistViewModel's cachedSongs. A null or non-list value makes
 * the cast throw.
 */
package app.ktv.anchor.ui

import app.live.message.AccompanimentSong
import app.ktv.artist.ArtistViewModel
import k.o.y_2

/**
 * Observer for list updates
 */
class ListObserver2<T>(
    private val adapter: ArtistViewModel
) : y_2<Any?> {

    override fun onChanged(value: Any?) {
        val list = value as List<*>
        adapter.cachedSongs = list as MutableList<AccompanimentSong>?
    }
}
