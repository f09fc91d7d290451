/*
 * Error consumer for the room event report; it logs the throwable under the dialog's tag.
 */
package app.live.recordpreview

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object ReportErrorConsumer : Consumer<Throwable?>{
    override fun accept(t: Throwable?) {
        LogUtils.errorThrowable("LiveRecordPreviewDialog", t)
    }
}
