/*
 * Orders spans of a single Spanned by their start offsets, and returns -1 whenever either argument
 * is null.
 */
package app.live.text

import android.text.Spanned
import java.util.Comparator

class SpanStartComparator(private val spanned: Spanned) : Comparator<Any?> {

    override fun compare(p1: Any?, p2: Any?): Int {
        if (p1 != null && p2 != null) {
            return spanned.getSpanStart(p1) - spanned.getSpanStart(p2)
        }
        return -1
    }
}
