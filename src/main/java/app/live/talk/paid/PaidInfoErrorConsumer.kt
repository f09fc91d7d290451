/*
 * RxJava error consumer that logs a failed fetchNormalPaidInfo with its throwable; T must be a
 * Throwable, or the cast throws. One shared instance is exposed.
 */
package app.live.talk.paid

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class PaidInfoErrorConsumer<T> : Consumer<T> {
    override fun accept(e: T) {
        LogUtils.warnWithThrowable(
            "garvinia_link_paid",
            "fetchNormalPaidInfo failed ",
            e as Throwable
        )
    }

    companion object {
        val instance: PaidInfoErrorConsumer<*> = PaidInfoErrorConsumer<Any?>()
    }
}
