package app.ktv.room.card

import app.event.value.Option
import app.event.value.getOrNull
import app.live.message.AccompanimentSong
import io.reactivex.functions.Consumer

/**
 * Shows the number of songs ordered in the room (the hidden ones not counted) on the upper song
 * access; an empty Option counts as none.
 */
class ItemCountConsumer(private val accessView: KtvUpperSongAccessView) : Consumer<Option<List<AccompanimentSong>>> {
    override fun accept(option: Option<List<AccompanimentSong>>) {
        accessView.updateSongNum(option.getOrNull()?.count { !it.hidden } ?: 0)
    }
}
