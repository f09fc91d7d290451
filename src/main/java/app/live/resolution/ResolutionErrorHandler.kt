/*
 * Handles errors from the delayed room refresh by logging a fixed message and printing the stack
 * trace.
 */
package app.live.resolution

import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal object ResolutionErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        LogUtils.debug("audience_resolution", "handlePullStreamUpdate handle error")
        t.printStackTrace()
    }
}
