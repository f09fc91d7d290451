package app.ktv.anchor.ui

import app.ktv.artist.ArtistViewModel
import app.live.message.AccompanimentSong
import k.o.y_2

/**
 * Hands the songs ordered in the room to the artist page, whose song lists copy their state
 * (ordered, highlighted) from them.
 */
class ArtistRequestedSongsObserver(
    private val artistViewModel: ArtistViewModel
) : y_2<MutableList<AccompanimentSong>> {

    override fun onChanged(value: MutableList<AccompanimentSong>) {
        artistViewModel.setCachedSongs(value)
    }
}
