package app.live.vote.service

import app.live.vote.di.LivePhase
import app.live.vote.di.Timed2
import app.live.vote.di.VoteItem
import app.live.vote.di.VoteItemFormatter
import app.state.rx.ReducerStream

class Vote(
    val voteId: Long,
    val voteType: Long,
    initialState: LivePhase,
    initialItems: List<VoteItem>
) : Timed2 {

    override val state = ReducerStream(initialState)
    val items = ReducerStream(initialItems)
    val clock = VoteClock()

    /**
     * Returns the clock's remaining milliseconds, or -1 while the clock lacks a start or finish
     * time.
     */
    override fun getRemaining(): Long {
        return clock.elapsedTime
    }

    /**
     * Only a running or paused vote moves to FINISHED; any other phase is left untouched, so
     * repeated calls send nothing.
     */
    fun finish() {
        when (state.value) {
            LivePhase.RESUMED, LivePhase.PAUSED -> {
                state.send(LivePhase.FINISHED)
            }
            else -> {
                //NOOP
            }
        }
    }

    override fun toString(): String {
        // Items print through VoteItemFormatter, e.g. "[5: 12, 7: 3]".
        return "Vote(id=$voteId, type=$voteType, state=${state.value}, clock=$clock, items=${items.value.joinToString(
            prefix = "[",
            postfix = "]",
            transform = VoteItemFormatter
        )})"
    }
}
