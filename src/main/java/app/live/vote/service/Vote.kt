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

    /** Starts the vote's clock from the server's current time and end time, in milliseconds. */
    fun start(serverTime: Long, serverFinishTime: Long) {
        clock.start(serverTime, serverFinishTime)
    }

    /** Realigns the running vote's end time with the server's times, in milliseconds. */
    fun calibrateVote(serverTime: Long, serverFinishTime: Long) {
        clock.calibrate(serverTime, serverFinishTime)
    }

    /** A running vote moves to PAUSED and its time left stops; any other phase is left as it is. */
    fun pause() {
        if (state.value == LivePhase.RESUMED) {
            clock.pause()
            state.send(LivePhase.PAUSED)
        }
    }

    /** A paused vote runs again from the time it had left; any other phase is left as it is. */
    fun resume() {
        if (state.value == LivePhase.PAUSED) {
            clock.resume()
            state.send(LivePhase.RESUMED)
        }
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
