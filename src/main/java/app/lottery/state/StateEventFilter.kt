/*
 * Rx predicate that passes a state-change event only when the lottery left the Initial state,
 * whatever state it entered.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

object StateEventFilter : Predicate<StateChangeEvent> {
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(t: StateChangeEvent): Boolean {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29434);
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Example: a move from Initial to Waiting passes; a move from Waiting to Finished fails.
        return t.from is LotteryState.Initial
    }
}
