/*
 * Predicate that lets a lottery option pass unless its record has status 4, for filtering Rx
 * streams.
 */
package app.lottery.state

import app.event.value.Option2
import app.event.value.getOrNull
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Predicate

object NotRejectedFilter : Predicate<Option2<LocalLotteryInfo>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(option: Option2<LocalLotteryInfo>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(option), this, changeQuickRedirect, false, 29281)
        return if (result.isSupported) {
            result.result as Boolean
        } else option.getOrNull()?.status != 4
    }
}
