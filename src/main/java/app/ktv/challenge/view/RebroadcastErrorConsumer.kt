/*
 * Reports a failed add_song_status_for_rebroadcast call for the room with status 0 and the
 * throwable, which may be null.
 */
package app.ktv.challenge.view

import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

class RebroadcastErrorConsumer(private val roomId: Long) : Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        KtvApiReporter.reportApiCall(false, "add_song_status_for_rebroadcast", roomId, false, 0, e, null)
    }
}
