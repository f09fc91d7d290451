/*
 * Keeps segments that overlap the open range from start to end, e.g. with start 100 and end 200,
 * 150–250 is kept but 200–300 is not.
 */
package app.privinix.anchor

import app.ktv.tuning.model.MidiSegmentModel
import io.reactivex.functions.Predicate

internal class SegmentOverlapFilter(private val end: Long, private val start: Long) : Predicate<MidiSegmentModel> {
    override fun test(model: MidiSegmentModel): Boolean {
        return model.durationModel.startTime < end && start < model.durationModel.endTime
    }
}
