package app.live.sdk.core.interactivity.text

import android.text.Spanned

/**
 * Span lookups over a range of a text.
 */
object SpanHelper {

    /**
     * The spans of [type] over [start]..[end], sorted by span priority (the SPAN_PRIORITY bits of
     * their flags, higher first); spans of the same priority keep the order getSpans gives them
     * (the order they were set in).
     */
    @JvmStatic
    fun <T> getSortedSpans(spanned: Spanned, start: Int, end: Int, type: Class<T>): List<T> =
        spanned.getSpans(start, end, type).sortedByDescending { spanned.getSpanFlags(it) and Spanned.SPAN_PRIORITY }
}
