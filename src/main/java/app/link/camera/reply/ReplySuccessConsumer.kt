/*
 * Handles success of a reply request: it ignores the emitted value and reports success.
 */
package app.link.camera.reply

import app.link.event.SytaToReporter
import io.reactivex.functions.Consumer

object ReplySuccessConsumer : Consumer<Any?> {
    override fun accept(t: Any?) {
        SytaToReporter.reportReplySuccess(false)
    }
}
