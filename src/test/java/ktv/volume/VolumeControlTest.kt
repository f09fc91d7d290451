/*
 * Tests VolumeControl.applyVolumeConfig against a fake Player that records every volume set on it
 * and keeps the last animator handed to it. A normal config is expected to set the volume once and
 * hand over no animator. A gradient config is expected to hand over an already started animator.
 * While playing, that animator should end on the target volume. When the player reports it is not
 * playing, it should set nothing.
 */
package ktv.volume

import android.animation.Animator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VolumeControlTest {
    /**
     * playing is fixed for each instance, and isPlaying() returns it.
     */
    private class Player(var playing: Boolean) : VolumeControl {
        val volumes = mutableListOf<Float>()
        var current: Animator? = null
        override fun setVolume(volume: Float) {
            volumes += volume
        }
        override fun setAnimator(animator: Animator?) {
            current = animator
        }
        override fun isPlaying() = playing
    }

    @Test
    fun normalConfigSetsTheVolumeAtOnceWithoutAnimator() {
        val player = Player(true)
        player.applyVolumeConfig(VolumeConfig.VolumeNormalConfig(0.3f))
        assertEquals(listOf(0.3f), player.volumes)
        assertNull(player.current)
    }

    @Test
    fun gradientFadesFromToWhilePlayingAndCancelsOnceStopped() {
        val playing = Player(true)
        playing.applyVolumeConfig(VolumeConfig.VolumeGradientConfig(0.2f, 0.8f, 500))
        val fade = playing.current
        assertNotNull(fade)
        assertTrue(fade!!.isStarted)
        // Animator.end() jumps to the final value at once, so the test needs no real time to pass
        // before checking that the last volume is the 0.8 target.
        fade.end()
        assertEquals(0.8f, playing.volumes.last())

        val stopped = Player(false)
        stopped.applyVolumeConfig(VolumeConfig.VolumeGradientConfig(0.2f, 0.8f, 500))
        stopped.current!!.end()
        assertTrue(stopped.volumes.isEmpty())
    }
}
