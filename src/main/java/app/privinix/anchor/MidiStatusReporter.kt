/*
 * Handles a failed lyrics-points load by printing the error, logging it for the given track,
 * disabling SEI on the view model and setting the lyrics rows to null.
 */
package app.privinix.anchor

import app.ktv.config.KtvStatsReporter
import app.live.message.AccompanimentSong
import io.reactivex.functions.Consumer

internal class MidiStatusReporter(private val controller: KtvSongViewModel, private val track: AccompanimentSong?) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        KtvStatsReporter.instance.logLyricsPointsError(track)
        controller.setSeiEnabled(false)
        controller.observeLyricsRows().value = null
    }
}
