/*
 * Converts the player's raw MIDI drawing rows into segment models; the incoming Int is not used.
 */
package app.privinix.anchor

import app.ktv.tuning.model.DurationModel
import app.ktv.tuning.model.MidiSegmentModel
import io.reactivex.functions.Function

internal class MidiDrawingMapper(private val controller: KtvSongViewModel) :
    Function<Int, List<MidiSegmentModel>?> {
    override fun apply(integer: Int): List<MidiSegmentModel>? {
        val ret = controller.player?.midiDrawingData
        if (ret != null) {
            // row: [0] segment value, [1] start time, [2] duration
            ret.sortWith(MidiPointComparator)
            return ret.map {
                // The end time is the sum of start and duration before truncation, e.g. row [60,
                // 1000.5, 250.7] gives start 1000, end 1251, value 60.
                MidiSegmentModel(
                    DurationModel(
                        (it[1] as Number).toDouble().toLong(),
                        ((it[1] as Number).toDouble() + (it[2] as Number).toDouble()).toLong()),
                    (it[0] as Number).toDouble().toInt()
                )
            }
        }
        // Reached when there is no player or no drawing data.
        return null
    }
}
