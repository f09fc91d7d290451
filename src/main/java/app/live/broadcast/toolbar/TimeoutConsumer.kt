/*
 * Runs when a bubble's ten-second show timeout fires and dismisses it. transition ignores this if
 * the bubble is already dismissed.
 */
package app.live.broadcast.toolbar

import app.live.broadcast.toolbar.BubbleManager.BubbleInfo.BubbleState
import io.reactivex.functions.Consumer

class TimeoutConsumer<CMD>(val parent: BubbleStateConsumer<CMD>) : Consumer<Long> {
    override fun accept(t: Long) {
        parent.bubble.transition(BubbleState.DISMISSED)
    }
}
