package app.privinix.anchor

import app.ktv.tuning.model.MidiSegmentModel
import io.reactivex.functions.Predicate

// Keeps segments that start before the given time and end at or after it.
internal class SegmentStartsAfterFilter(private val time: Long) : Predicate<MidiSegmentModel> {
    /**
     * Both ends use the stored time; a segment starting exactly at it is excluded.
     */
    override fun test(model: MidiSegmentModel): Boolean {
        return model.durationModel.startTime < time && time <= model.durationModel.endTime
    }
}
