/*
 * Logs how a lottery request ended, as an RxJava BiConsumer: a non-null result logs the text
 * finish as a warning, otherwise the accompanying error is handed to the logger's error method.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiConsumer

internal class LotteryCompletionHandler(private val logger: TaggedLogger) :
    BiConsumer<LotteryRepository.LotteryResult?, Throwable?> {
    override fun accept(success: LotteryRepository.LotteryResult?, error: Throwable?) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(success, error), this, patchRedirect, false, 29276).isSupported) {
            return
        }
        if (success != null) {
            logger.warn("finish")
        } else {
            logger.error(error!!)
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
