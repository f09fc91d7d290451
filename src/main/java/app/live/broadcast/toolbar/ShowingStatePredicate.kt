/*
 * Matches SHOWING and DISMISSED, the states at SHOWING level or above, and is used to end a
 * bubble's show timeout.
 */
package app.live.broadcast.toolbar

import app.live.broadcast.toolbar.BubbleManager.BubbleInfo.BubbleState
import io.reactivex.functions.Predicate

object ShowingStatePredicate : Predicate<BubbleState> {
    override fun test(t: BubbleState): Boolean {
        return t.isAtLeast(BubbleState.SHOWING)
    }
}
