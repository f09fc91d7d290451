/*
 * Logs each review decision it receives at info level, with a fixed prefix and the decision's
 * string form. It has no other effect on the stream it is subscribed to.
 */
package app.lottery.state

import app.live.stats.TaggedLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReviewResultConsumer(private val logger: TaggedLogger) : Consumer<LotteryRepository.ReviewDecision> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: LotteryRepository.ReviewDecision) {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29436);
        if (result.isSupported) {
            return
        }
        logger.info("get review result: " + t)
    }
}
