/*
 * Checks a lottery result as an RxJava Consumer: it returns normally only when the response
 * carries lottery info with status 2, and otherwise throws IllegalStateException, so an unfinished
 * lottery surfaces as an error.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal object LotteryFinishedChecker : Consumer<LotteryRepository.LotteryResult> {
    override fun accept(successResult: LotteryRepository.LotteryResult) {
        val patchRedirect = LotteryFinishedChecker.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(successResult), this, patchRedirect, false, 29275).isSupported) {
            return
        }
        // A missing lotteryInfo counts the same as an unfinished one and also ends in the throw
        // below.
        val info = successResult.response.lotteryInfo
        // Status 2 marks a finished lottery
        if (info != null && info.status == 2) {
            return
        }
        throw IllegalStateException("lottery is not finished".toString())
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
