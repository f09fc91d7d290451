/*
 * Maps an optional lottery store to a stream of panel visibility. A present store yields its
 * current state followed by each state it moves to, each passed through StateToVisibilityMapper,
 * while an absent store yields a single Hidden.
 */
package app.lottery.state

import app.event.value.Option2
import app.event.value.Some
import app.lottery.state.LotteryViewModel2.LotteryState2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Function

object OptionToStateMapper : Function<Option2<LotteryStore>, Observable<LotteryState2>> {
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(t: Option2<LotteryStore>): Observable<LotteryState2> {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29504);
        if (result.isSupported) {
            return result.result as Observable<LotteryState2>
        }
        return when  {
            t is Some -> {
                t.value.events
                        .map(ExtractStateFunction)
                        .startWith(t.value.state)
                        .map(StateToVisibilityMapper)
            }
            else -> {

                // Any Option2 that is not a Some ends up here.
                Observable.just(LotteryState2.Hidden)
            }

        }
    }
}
