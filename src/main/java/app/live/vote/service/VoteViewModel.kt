/*
 * Holds the current vote result as a stream that starts at None, and reports whether it holds an
 * active vote.
 */
package app.live.vote.service

import app.event.value.None
import app.event.value.Option2
import app.live.vote.di.isActive
import app.state.rx.ReducerStream
import app.state.rx.valueNullable
import k.o.f0

class VoteViewModel : f0() {

    val voteResult = ReducerStream<Option2<Vote>>(None)

    fun hasActiveVote(): Boolean {
        return voteResult.valueNullable()?.isActive() == true
    }
}
