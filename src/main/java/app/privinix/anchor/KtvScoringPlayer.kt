package app.privinix.anchor

import java.util.Vector

/**
 * The karaoke scoring player of the anchor's song view model ([KtvSongViewModel.player]):
 * MidiInitEmitter loads a song's scoring sources into it and MidiDrawingMapper reads the pitch
 * rows it draws from them.
 */
interface KtvScoringPlayer {
    /** Loads the scoring sources (midi url, song name, offset); 0 means they loaded. */
    fun setScoringSources(midiUrl: String, songName: String, offset: Double): Int

    /** The drawing rows: [0] segment value, [1] start time, [2] duration; null when there are none. */
    val midiDrawingData: MutableList<Vector<Any?>>?
}
