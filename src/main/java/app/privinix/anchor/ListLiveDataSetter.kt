/*
 * Writes each emitted segment list into the view model's lyrics rows as a mutable copy; a null
 * emission sets the rows to null.
 */
package app.privinix.anchor

import app.ktv.tuning.model.MidiSegmentModel
import io.reactivex.functions.Consumer

internal class ListLiveDataSetter(private val controller: KtvSongViewModel) :
    Consumer<List<MidiSegmentModel>?> {
    override fun accept(segments: List<MidiSegmentModel>?) {
        controller.observeLyricsRows().value = segments?.toMutableList()
    }
}
