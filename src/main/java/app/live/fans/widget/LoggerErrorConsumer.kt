/*
 * Logs the message of an RxJava error through Logger.e, with one shared INSTANCE used as the error
 * callback. A PatchProxy redirect that reports the call handled skips the logging.
 */
package app.live.fans.widget

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LoggerErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                55396
            ).isSupported
        ) return
        Logger.e(throwable.message)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = LoggerErrorConsumer()
    }
}
