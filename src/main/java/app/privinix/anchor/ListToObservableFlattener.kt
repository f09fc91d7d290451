/*
 * Flat-map function that turns one list of MIDI segments into an Observable emitting each segment
 * in list order; an empty list completes with no items.
 */
package app.privinix.anchor

import app.ktv.tuning.model.MidiSegmentModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object ListToObservableFlattener :
    Function<List<MidiSegmentModel>, ObservableSource<out MidiSegmentModel>> {
    override fun apply(list: List<MidiSegmentModel>): ObservableSource<out MidiSegmentModel> {
        return Observable.fromIterable(list)
    }
}
