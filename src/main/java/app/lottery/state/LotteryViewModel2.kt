/*
 * Turns the lottery repository held by a LotteryContext2 into a display state and reports lottery
 * outcomes back to that context. Once the context's repository cell holds a view model, its
 * lottery stream is mapped to LotteryState2 values and pushed into a reducer stream that starts
 * Hidden. Each current lottery store is also watched for its first state accepted by
 * StatePredicate, which goes to the context's finish or reject channel. All subscriptions go into
 * one CompositeDisposable that onCleared disposes.
 */
package app.lottery.state

import androidx.lifecycle.ViewModel
import app.common.util.rx.addTo
import app.event.value.Option2
import app.event.value.getOrNull
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import app.state.rx.withLatest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class LotteryViewModel2(
        lotteryContext: LotteryContext2
) : ViewModel() {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Owns every subscription made in init, including the nested per-store ones; it is disposed
     * only in onCleared.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Starts Hidden, so observers see a hidden state until the first mapped lottery state arrives.
     */
    private val state = ReducerStream<LotteryState2>(LotteryState2.Hidden)

    /**
     * Read-only view of state; only the init subscriptions call send.
     */
    val stateView: Stream2<LotteryState2> = state

    init {
        // A patch can skip the whole setup; the null check below means no subscriptions are made
        // until a repository view model is present.
        lotteryContext.repositoryCell.observe { lotteryViewModel ->
            if (PatchProxy.proxy(arrayOf<Any?>(lotteryViewModel), this, changeQuickRedirect, false, 29510).isSupported) {
                return@observe
            }
            lotteryViewModel ?: return@observe
            // switchMap drops the mapped stream of the previous emission when a new one arrives,
            // so only the latest lottery option drives state.
            lotteryViewModel.lottery
                .withLatest()
                .switchMap(OptionToStateMapper)
                .subscribe(object : Consumer<LotteryState2> {
                    override fun accept(t: LotteryState2) {
                        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29505);
                        if (result.isSupported) {
                            return
                        }
                        state.send(t)
                    }
                })
                .addTo(disposables)

            // A second, separate subscription to the same lottery stream, used for outcomes rather
            // than display.
            lotteryViewModel.lottery
                .subscribe(object : Consumer<Option2<LotteryStore?>> {
                    override fun accept(t: Option2<LotteryStore?>) {
                        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29509);
                        if (result.isSupported) {
                            return
                        }
                        // An empty option or a null store adds no subscription.
                        t.getOrNull()?.let { it ->
                            // Forward the first terminal state of this lottery to the context.
                            it.events
                                    .map(StateMapper)
                                    .startWith(it.state)
                                    .filter(StatePredicate)
                                    .take(1)
                                    .subscribe(object : Consumer<LotteryState> {
                                        // Runs at most once per store because of take(1);
                                        // startWith puts the store's current state ahead of later
                                        // mapped events, so a store already in an accepted state
                                        // reports at once.
                                        override fun accept(t: LotteryState) {
                                            var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29506);
                                            if (result.isSupported) {
                                                return
                                            }
                                            // An accepted state that is neither Finished nor
                                            // Rejected still uses up take(1) without being
                                            // forwarded.
                                            if (t is LotteryState.Finished) {
                                                lotteryContext.finishEvents.send(t)
                                            } else if (t is LotteryState.Rejected) {
                                                lotteryContext.rejectEvents.send(t)
                                            }
                                        }


                                    })
                                    .addTo(disposables)
                        }
                    }
                })
                .addTo(disposables)
        }
    }

    public override fun onCleared() {
        var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29516);
        if (result.isSupported) {
            return
        }
        // Ends every subscription made in init, so no further states reach state or the context's
        // channels from here.
        disposables.dispose()
    }

    /**
     * Display state exposed by stateView: Hidden, or Visible with lottery info and a pre-draw
     * flag.
     */
    sealed class LotteryState2 {
        class
        /**
         * Compared by value: two instances are equal when info and isPreDrawState both match.
         */
        Visible(val info: LocalLotteryInfo, val isPreDrawState: Boolean) : LotteryViewModel2.LotteryState2() {

            companion object {
                @JvmStatic
                var changeQuickRedirect: ChangeQuickRedirect? = null

            }

            override fun equals(other: Any?): Boolean {
                var result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 29513);
                if (result.isSupported) {
                    return result.result as Boolean
                }


                // The same reference short-circuits to true; any other subclass, including Hidden,
                // is never equal.
                if (this === other) return true
                if (other !is Visible) return false

                if (info != other.info) return false
                if (isPreDrawState != other.isPreDrawState) return false

                return true
            }

            override fun hashCode(): Int {
                var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29512);
                if (result.isSupported) {
                    return result.result as Int
                }


                var result1 = info.hashCode()
                // The hash is 31 times the info hash, plus 1 for a pre-draw state; with an info
                // hash of 5 that gives 156 when isPreDrawState is true and 155 when false.
                result1 = 31 * result1 + if (isPreDrawState) 1 else 0
                return result1
            }

            override fun toString(): String {
                var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29514);
                if (result.isSupported) {
                    return result.result as String
                }


                return "Visible(info=$info, isPreDrawState=$isPreDrawState)"
            }
        }

        /**
         * Singleton used for the no-lottery case and as the reducer stream's initial value.
         */
        object Hidden : LotteryViewModel2.LotteryState2()
    }

}
