/*
 * Checks formatDuration on millisecond input: below 3,600,000 it gives mm:ss, and from there on it
 * gives hh:mm:ss.
 */
package app.feed.util

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatDurationTest {

    @Test
    fun underAnHourShowsMinutesAndSecondsOnly() {
        assertEquals("00:00", formatDuration(999))
        assertEquals("59:59", formatDuration(3_599_999))
    }

    @Test
    fun fromAnHourOnShowsHoursAndDropsTheSubSecondRest() {
        assertEquals("01:00:00", formatDuration(3_600_000))
        // 3,725,999 ms holds 3,725 whole seconds, which is 1 h 2 min 5 s. The 999 ms rest is cut
        // off, not rounded.
        assertEquals("01:02:05", formatDuration(3_725_999))
    }
}
