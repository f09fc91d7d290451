/*
 * Declares what tone display code needs from its model: segment streams by time, loading segments
 * between two times, pitch data, tone position, score scale and counts.
 */
package app.ktv.anchor.lyrics.tone

import app.ktv.tuning.model.MidiSegmentModel
import io.reactivex.Observable
import io.reactivex.Single

interface ToneViewModel {

    fun observeToneLine(item: Long): Observable<MidiSegmentModel?>

    fun getPitchCount(): Int

    fun setTonePosition(position: Int)

    fun setPitchData(pitch: DoubleArray)

    fun setScoreScale(lineCount: Int)

    fun isToneEnabled(): Boolean

    fun loadToneLines(
        start: Long,
        end: Long
    ): Single<List<MidiSegmentModel>>

    fun getLineCount(): Int
}
