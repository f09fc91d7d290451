/*
 * Records the time range just scored for a MIDI segment and folds it into that segment's list of
 * matched ranges, merging ranges that overlap.
 */
package app.ktv.anchor.lyrics.tone

import app.ktv.tuning.model.DurationModel
import app.ktv.tuning.model.MidiSegmentModel
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi.KtvMidiView
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min

class ScoreRangeMergeConsumer<T>(private val midiView: KtvMidiView) : Consumer<T?> {

    override fun accept(raw: T?) {
        val item = raw as MidiSegmentModel
        var matchedDuration = item.matchedDuration as MutableList<DurationModel>?
        if (matchedDuration == null) {
            matchedDuration = CopyOnWriteArrayList()
        }

        val serviceTime = midiView.timeStamp
        // The range is clipped to the segment's end; for example, timestamp 1000, score time 200
        // and segment end 1100 give 1000 to 1100.
        val end = min(serviceTime + midiView.scoreGetTime, item.durationModel.endTime)
        matchedDuration.add(DurationModel(serviceTime, end))

        // The merge makes one pass and joins only neighbouring ranges, so overlaps are all joined
        // only when the list is ordered by start time; for example, 0–500, 400–900 and 1200–1500
        // become 0–900 and 1200–1500.
        if (matchedDuration.size > 1) {
            val mergedList = CopyOnWriteArrayList<DurationModel>()

            var currentStart = matchedDuration[0].startTime
            var currentEnd = matchedDuration[0].endTime

            for (i in 1..<matchedDuration.size) {
                val modelB = matchedDuration[i]
                if (modelB.startTime <= currentEnd) {
                    currentEnd = max(modelB.endTime, currentEnd)
                } else {
                    mergedList.add(DurationModel(currentStart, currentEnd))
                    currentStart = modelB.startTime
                    currentEnd = modelB.endTime
                }
            }
            mergedList.add(DurationModel(currentStart, currentEnd))
            matchedDuration = mergedList
        }
        // Written back, so the next call extends the merged list.
        item.matchedDuration = matchedDuration
    }
}
