/*
 * Maps a lottery state to panel visibility for OptionToStateMapper: Waiting shows the panel with
 * that state's info, and every other state hides it.
 */
package app.lottery.state

import app.lottery.state.LotteryViewModel2.LotteryState2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

object StateToVisibilityMapper : Function<LotteryState, LotteryState2> {
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(t: LotteryState): LotteryState2 {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29502);
        if (result.isSupported) {
            return result.result as LotteryState2
        }
        return when(t) {
            is LotteryState.Waiting -> {
                // Every Visible created by this mapper has isPreDrawState set to false.
                LotteryState2.Visible(t.info, false)
            }
            else -> LotteryState2.Hidden
        }
    }
}
