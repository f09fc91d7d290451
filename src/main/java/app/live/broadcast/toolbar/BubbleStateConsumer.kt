/*
 * Reacts to each state a BubbleInfo emits, on behalf of its BubbleManager. SHOW_REQUESTED starts a
 * ten-second timer that dismisses the bubble unless it first reaches SHOWING or later. SHOWING
 * sets the flag shared with the manager and tells every strategy. DISMISSED removes the bubble
 * from the queue, tells strategies only if the bubble had been shown, and calls clear so the next
 * bubble can be offered.
 */
package app.live.broadcast.toolbar

import app.common.util.rx.addTo
import app.common.util.rx.RxUtils
import app.live.broadcast.toolbar.BubbleManager.BubbleInfo
import app.live.broadcast.toolbar.BubbleManager.BubbleInfo.BubbleState
import app.state.rx.ReducerStream
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class BubbleStateConsumer<CMD>(
        val manager: BubbleManager<CMD>,
        val bubble: BubbleInfo<CMD>,
        val dismissedFlag: Ref.BooleanRef) : Consumer<BubbleState> {
    override fun accept(t: BubbleState?) {
        manager.logger.warn("${bubble.tag} ${(bubble.stateObservable as ReducerStream<*>).value}")
        when (t) {
            // takeUntil ends the timer once the state reaches SHOWING or DISMISSED, so a bubble
            // shown in time is not dismissed. The timer is added to the manager's disposables, so
            // onCleared cancels it.
            BubbleState.SHOW_REQUESTED -> {
                // Dismiss the bubble if it has not been shown within the timeout.
                Observable.timer(10, TimeUnit.SECONDS)
                        .let(RxUtils::applySchedulers)
                        .takeUntil(bubble.stateObservable.filter(ShowingStatePredicate))
                        .subscribe(TimeoutConsumer(this))
                        .addTo(manager.disposables)
            }
            BubbleState.SHOWING -> {
                // Remembered so that a bubble dismissed without ever showing, for example by the
                // timeout, does not trigger onItemClicked.
                dismissedFlag.element = true
                for (strategy in manager.strategies) {
                    strategy.onItemChanged(bubble)
                }
            }
            BubbleState.DISMISSED -> {
                manager.bubbleQueue.remove(bubble)
                if (dismissedFlag.element) {
                    for (strategy in manager.strategies) {
                        strategy.onItemClicked(bubble)
                    }
                }
                // Runs after every dismissal, so a PENDING new head is offered at once.
                manager.clear()
            }
            else -> {
            }
        }
    }
}
