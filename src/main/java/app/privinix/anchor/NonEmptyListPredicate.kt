/*
 * Passes only non-empty segment lists; the same test as NonEmptyListFilter.
 */
package app.privinix.anchor

import app.ktv.tuning.model.MidiSegmentModel
import io.reactivex.functions.Predicate

internal object NonEmptyListPredicate : Predicate<List<MidiSegmentModel>> {
    override fun test(list: List<MidiSegmentModel>): Boolean {
        return !list.isEmpty()
    }
}
