/*
 * Writes each review decision it receives to the warn log using only its string form.
 * ReviewResultConsumer takes the same type but adds a prefix and logs at info level.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StateLogConsumer(private val logger: TaggedLogger) : Consumer<LotteryRepository.ReviewDecision> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: LotteryRepository.ReviewDecision) {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29284);
        if (result.isSupported) {
            return
        }
        logger.warn(t.toString())
    }
}
