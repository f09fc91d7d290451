/*
 * Error consumer that only logs the throwable under the VSVideoProgressUtil tag.
 */
package vs.cache.progress

import app.logging.LogUtils
import io.reactivex.functions.Consumer

object ProgressSyncErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtils.errorThrowable("VSVideoProgressUtil", t)
    }
}
