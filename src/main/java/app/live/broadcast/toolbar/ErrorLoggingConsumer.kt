/*
 * Rx error handler that writes each throwable's text to the debug log under the owner's log tag.
 */
package app.live.broadcast.toolbar

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class ErrorLoggingConsumer(private val owner: AbsAudienceToolbarButtonMoreDialog) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.debug(owner.logTag, throwable.toString())
    }
}
