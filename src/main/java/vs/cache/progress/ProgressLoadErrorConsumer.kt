/*
 * Logs any throwable it receives under the VSVideoProgressUtil tag, nothing more.
 */
package vs.cache.progress

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object ProgressLoadErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtils.errorThrowable("VSVideoProgressUtil", t)
    }
}
