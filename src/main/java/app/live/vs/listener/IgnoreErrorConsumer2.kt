package app.live.vs.listener

import io.reactivex.functions.Consumer

/**
 * Ignores errors.
 */
object IgnoreErrorConsumer2 : Consumer<Throwable> {
    /**
     * Swallows every Throwable on purpose, so the stream's error path stays silent.
     */
    override fun accept(t: Throwable) {
        //ignore exception here, do not need to log
    }
}
