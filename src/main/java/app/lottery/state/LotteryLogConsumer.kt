/*
 * Logs the outcome of a lottery lookup delivered as a value and error pair: the lottery id on
 * success, the throwable otherwise.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import app.event.value.Option2
import app.event.value.getOrNull
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiConsumer

class LotteryLogConsumer<T1, T2>(val logger: TaggedLogger) : BiConsumer<T1, T2> {
    override fun accept(t: T1, e: T2) {
        if (PatchProxy.proxy(arrayOf<Any?>(t, e), this, changeQuickRedirect, false, 29279).isSupported) return
        val option = t as Option2<LocalLotteryInfo>?
        val error = e as Throwable?
        if (option != null) {
            logger.info("lotteryId=" + option.getOrNull()?.lotteryId)
        } else {
            // Relies on a null value always coming with a non-null error; if both are null, this
            // throws.
            logger.error(error!!)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
