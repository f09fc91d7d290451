/*
 * Passes only song lists with at least one element; empty lists are dropped.
 */
package app.atmosphere.segments

import app.live.message.AccompanimentSong
import io.reactivex.functions.Predicate

object NonEmptyListPredicate : Predicate<List<AccompanimentSong>> {

    override fun test(list: List<AccompanimentSong>): Boolean {
        return list.isNotEmpty()
    }
}
