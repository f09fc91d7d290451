/*
 * Logs a fixed error tag for any failed submission, discarding the throwable's details.
 */
package app.ui.visibility

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.error("FeedbackSubmitError", "LargePreviewQuestion")
    }
}
