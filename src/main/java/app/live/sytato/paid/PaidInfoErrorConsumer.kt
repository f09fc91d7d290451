/*
 * RxJava error consumer that logs a failed paid-info fetch with the throwable's message; its
 * private constructor makes the shared instance the only one.
 */
package app.live.sytato.paid

import app.logging.LogUtils
import io.reactivex.functions.Consumer

/**
 * @description
 * 付费连麦信息请求失败时记录日志
 */
class PaidInfoErrorConsumer private constructor() : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        LogUtils.error("garvinia_link_paid", "fetchNormalPaidInfo failed " + e.message)
    }

    companion object {
        @JvmStatic
        val instance = PaidInfoErrorConsumer()
    }
}
