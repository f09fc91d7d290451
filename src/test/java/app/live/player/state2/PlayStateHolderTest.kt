/*
 * PlayStateHolder is driven only through setState, and the tests check which values it accepts and
 * how a pause or a play changes the pendingPlay and pendingPause flags.
 */
package app.live.player.state2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayStateHolderTest {

    @Test
    fun statesOutsideDefaultPlayPauseAreDropped() {
        val holder = PlayStateHolder()
        holder.setState(1)
        // The values 3, -1 and null are each rejected, so the state stays at the 1 set above.
        holder.setState(3)
        holder.setState(-1)
        holder.setState(null)
        assertTrue(holder.isPlaying)
        assertEquals(1, holder.value)
    }

    @Test
    fun pauseKeepsThePendingFlagsAndPlayClearsThem() {
        val holder = PlayStateHolder()
        holder.pendingPlay = true
        holder.pendingPause = true
        holder.setState(2)
        assertTrue(holder.isPaused)
        assertTrue(holder.pendingPlay)
        assertTrue(holder.pendingPause)

        holder.setState(1)
        assertFalse(holder.pendingPlay)
        assertFalse(holder.pendingPause)
    }
}
