/*
 * Handles an error from adding songs during a move to another room by writing one fixed log line
 * tagged garvinia_ktv; the throwable's details are not written.
 */
package app.ktv.challenge.view

import app.live.message.AccompanimentSong
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class AddSongErrorConsumer(private val songsToMove: List<AccompanimentSong>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        LiveUtils.logSimpleName(
            List::class.java,
            LiveUtils.newStringBuilder("moveOrderedSongToOtherRoom, addSong exception., invoke class :"),
            "garvinia_ktv"
        )
    }
}
