/*
 * Passes only states flagged as terminal, for use as a stream filter.
 */
package app.lottery.state

import io.reactivex.functions.Predicate

object StatePredicate : Predicate<LotteryState> {
    override fun test(state: LotteryState): Boolean {
        return state.isTerminalState
    }
}
