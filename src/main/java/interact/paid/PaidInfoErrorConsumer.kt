/*
 * Error handler for the paid info fetch that only logs the throwable under a fixed tag and retries
 * nothing.
 */
package interact.paid

import io.reactivex.functions.Consumer
import app.logging.LogUtils

object PaidInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        LogUtils.error("garvinia_link_paid", "fetchNormalPaidInfo failed " +
                throwable)
    }

}
