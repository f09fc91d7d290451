/*
 * Wraps an ExoPlayer LoadControl and forwards every call to it unchanged. It also tells an
 * optional Player2 listener that playback is prepared when tracks are selected.
 */
package app.player.async

import app.player.flow.Player2
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator

internal class LoadControlWrapper(
        private val control: LoadControl,
        private val listener: Player2.PlayerListener?
) : LoadControl {

    /**
     * The listener is not notified here; that happens only in onTracksSelected.
     */
    override fun onPrepared() {
        control.onPrepared()
    }

    override fun onTracksSelected(renderers: Array<Renderer>, trackGroups: TrackGroupArray, trackSelections: Array<ExoTrackSelection>) {
        // The listener hears onPrepared before the wrapped control receives the selections, and
        // does so on every track selection. A null listener is skipped.
        listener?.onPrepared()
        control.onTracksSelected(renderers, trackGroups, trackSelections)
    }

    override fun onStopped() {
        control.onStopped()
    }

    override fun onReleased() {
        control.onReleased()
    }

    override fun getAllocator(): Allocator {
        return control.getAllocator()
    }

    override fun getBackBufferDurationUs(): Long {
        return control.getBackBufferDurationUs()
    }

    override fun retainBackBufferFromKeyframe(): Boolean {
        return control.retainBackBufferFromKeyframe()
    }

    override fun shouldContinueLoading(
            playbackPositionUs: Long,
            bufferedDurationUs: Long,
            playbackSpeed: Float
    ): Boolean {
        // Buffering decisions are left entirely to the wrapped control.
        return control.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
    }

    override fun shouldStartPlayback(
            bufferedDurationUs: Long,
            playbackSpeed: Float,
            rebuffering: Boolean,
            targetLiveOffsetUs: Long
    ): Boolean {
        return control.shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs)
    }
}
