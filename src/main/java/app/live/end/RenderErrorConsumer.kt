/*
 * Handles render failures for a `LiveEndFragment`: shows the error as a toast, logs it with the
 * room id, and prints the stack trace.
 */
package app.live.end

import app.common.util.ErrorToaster
import app.error.util.errorMsg
import app.logging.LogUtils
import io.reactivex.functions.Consumer

class RenderErrorConsumer(private val widget: LiveEndFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorToaster.showError(widget.context, error)
        val id = widget.room.id
        LogUtils.debug("audience_live_end_page", "[$id] render failed!  ${error.errorMsg()}")
        error.printStackTrace()
    }
}
