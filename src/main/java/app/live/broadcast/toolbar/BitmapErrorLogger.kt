/*
 * Rx error consumer that logs a failed bitmap download as a debug message.
 */
package app.live.broadcast.toolbar

import app.logging.LogUtils
import io.reactivex.functions.Consumer

private object BitmapErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtils.debug("LandscapeTopMoreHolder", "bitmap download error: $t")
    }
}
