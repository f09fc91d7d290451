/*
 * Rx mapping function that turns a state-change event into the state it moved to, so a stream of
 * events can be read as a stream of states.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

object ExtractStateFunction : Function<StateChangeEvent, LotteryState> {
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(t: StateChangeEvent): LotteryState {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29503);
        if (result.isSupported) {
            return result.result as LotteryState
        }
        return t.to
    }
}
