package app.easteregg

import io.reactivex.functions.Consumer

/**
 * Rx error consumer that only logs that using shoot props failed.
 */
object ShootFailureConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        EggLogger.log("notify use shoot props failed")
    }

}
