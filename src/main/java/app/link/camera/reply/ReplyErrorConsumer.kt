/*
 * Handles an error from a reply request: an API error's prompt is shown as a toast, then the
 * failed reply is reported.
 */
package app.link.camera.reply

import app.common.util.ToastUtils
import app.link.event.SytaToReporter
import app.loading.ApiException as ApiException2
import io.reactivex.functions.Consumer

object ReplyErrorConsumer : Consumer<Any?> {
    override fun accept(t: Any?) {
        // This cast is unchecked, so a non-Throwable argument throws before any report is made.
        val throwable = t as Throwable
        if (throwable is ApiException2) {
            val exception = throwable
            ToastUtils.showToast(exception.prompt)
        }
        // The failure is reported for every throwable, whether or not it is an API error.
        SytaToReporter.reportUpdateLinkTypeReply(false, throwable)
    }
}
