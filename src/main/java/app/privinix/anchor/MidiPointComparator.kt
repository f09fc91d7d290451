package app.privinix.anchor

import java.util.Comparator
import java.util.Vector

/**
 * Orders MIDI drawing rows by their start time (index 1).
 */
internal object MidiPointComparator : Comparator<Vector<Any?>> {
    override fun compare(vec1: Vector<Any?>, vec2: Vector<Any?>): Int {
        // Start times are compared as doubles.
        return (vec1[1] as Number).toDouble().compareTo((vec2[1] as Number).toDouble())
    }
}
