/*
 * Takes a loaded list of MIDI segments and hands it, with the start time given at construction, to
 * the tone-lines child view so that view can build its paths.
 */
package app.ktv.anchor.lyrics.tone

import app.ktv.tuning.model.MidiSegmentModel
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi.PriviNixToneLinesView
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi.KtvMidiView
import io.reactivex.functions.Consumer

class ToneLinesConsumer<T>(
        private val midiView: KtvMidiView, private val startTime: Long
    ) : Consumer<T?> {

    override fun accept(raw: T?) {
        val list = raw as List<MidiSegmentModel?>
        // The child view is looked up again on each call.
        val toneLines =
            midiView.findViewById<PriviNixToneLinesView>(R.id.toneLines)
        toneLines.buildPaths(startTime, list as List<MidiSegmentModel>)
    }
}
