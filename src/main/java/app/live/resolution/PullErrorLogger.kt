/*
 * Logs a failed pull-stream update request, then casts the received value to Throwable and prints
 * its stack trace.
 */
package app.live.resolution

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class PullErrorLogger<T> : Consumer<T> {
    override fun accept(t: T) {
        LogUtils.debug("audience_resolution", "handlePullStreamUpdate request failed")
        (t as Throwable).printStackTrace()
    }

    companion object {
        @JvmField
        val instance = PullErrorLogger<Throwable>()
    }
}
