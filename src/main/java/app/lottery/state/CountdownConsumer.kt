/*
 * Each Waiting state it receives starts a one-second countdown to the local draw time, and
 * LotteryAction.Idle is dispatched once the filtered tick arrives.
 */
package app.lottery.state

import app.common.util.RxUtils
import io.reactivex.functions.Consumer

class CountdownConsumer<T>(val holder: LotteryViewModel, val manager: LotteryStore) : Consumer<T> {
    override fun accept(t: T) {
        // Any other state type throws ClassCastException here, so this consumer must only receive
        // Waiting states.
        val state = t as LotteryState.Waiting
        RxUtils.addTo(RxUtils.countdown(state.info.localDrawTime - System.currentTimeMillis(), 1000L) // timer
                .filter(ZeroLongPredicate)
                .take(1)
                .subscribe { manager.dispatch(LotteryAction.Idle) },
                holder.disposables)       // the countdown lives as long as the holder's disposables
    }
}
