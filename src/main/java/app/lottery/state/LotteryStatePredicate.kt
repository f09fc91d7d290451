/*
 * Stateless Rx filter that lets a LotteryState through only when its isTerminalState flag is true;
 * an installed Robust patch can supply the Boolean answer instead.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Predicate

object LotteryStatePredicate : Predicate<LotteryState> {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(t: LotteryState): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29442)
        return if (proxy.isSupported) proxy.result as Boolean else t.isTerminalState
    }
}
