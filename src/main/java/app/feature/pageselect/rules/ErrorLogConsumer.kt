/*
 * Logs a stream error's stack frames as one comma-joined string, or null when there is no error.
 */
package app.feature.pageselect.rules

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        LogUtils.error("login log", if (throwable != null) throwable.getStackTrace()?.joinToString() else null)
    }
}
