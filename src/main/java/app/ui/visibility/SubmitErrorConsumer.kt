/*
 * Logs a fixed error entry when a feedback submit fails, discarding the error itself.
 */
package app.ui.visibility

import app.logging.LogUtils
import io.reactivex.functions.Consumer

internal object SubmitErrorConsumer : Consumer<Any> {

    override fun accept(p0: Any) {
        LogUtils.error("FeedbackSubmitError", "GlobalQuestion")
    }
}
