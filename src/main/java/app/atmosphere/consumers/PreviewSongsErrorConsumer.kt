package app.atmosphere.consumers

import app.ktv.config.KtvApiLogger
import io.reactivex.functions.Consumer

/** Logs a failed request of the cold-start preview songs with its duration from [startTime]. */
class PreviewSongsErrorConsumer(private val startTime: Long) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        KtvApiLogger.logApiError("get_ktv_cold_starting_song_list", startTime, error)
    }
}
