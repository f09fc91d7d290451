/*
 * Bridges player callbacks from the VideoContext to the tracker's listeners, and publishes the
 * current VideoSource to the view model. startTracking registers the inner listener and
 * clearListeners unregisters it, so tracking runs only between those two calls. Every callback
 * returns early while the float window manager has a current window.
 */
package app.live.playback.progress

import android.content.Context
import live.sdk.common.room.FloatWindowManager
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoDuration
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoPlayCurrent
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.toolbar.registry.ProgressServiceContext
import app.video.model.VideoSource
import com.ss.android.videoshop.context.VideoContext

/**
 * 进度同步
 */
class ProgressSyncController(
    val context: Context,
    var player: VsPlayerContext?,
    var viewModel: ProgressServiceContext?
) : BaseProgressTracker() {
    /**
     * Stays null until startTracking runs, so calling clearListeners earlier skips the unregister.
     */
    private var videoContext: VideoContext? = null

    override fun startTracking() {
        videoContext = VideoContext.getVideoContext(context)
        videoContext?.registerVideoPlayListener(listener)
    }

    /**
     * Captures viewModel at construction, so later assignments to the viewModel property do not
     * reach this listener.
     */
    private var listener = PlayerProgressListener(viewModel)

    override fun clearListeners() {
        // Clears the base tracker's listeners first, then detaches from the player.
        super.clearListeners()
        videoContext?.unregisterVideoPlayListener(listener)
    }

    inner class PlayerProgressListener(
        private val viewModel: ProgressServiceContext?
    ) : CompositePlayerListener.EmptyPlayerListener() {

        override fun onPlayerCompletion(controller: SettingItem2?, source: VideoSource?) {
            // While a floating window is current, events are dropped and the listeners do not see
            // them.
            if ((FloatWindowManager.getInstance().current != null)) return
            listeners.forEach { it.onPlayStart() }
            if (viewModel != null && source != null) {
                // The view model is updated after the listeners are notified, and only when both
                // the view model and the source are non-null.
                viewModel.playEntity.value = source
            }
        }

        override fun onProgressChanged(
            controller: SettingItem2?,
            source: VideoSource?,
            position: Int,
            duration: Int
        ) {
            if ((FloatWindowManager.getInstance().current != null)) return
            // With a controller, position and duration come from it via the player context and the
            // callback arguments are ignored; with a null controller, the raw position and
            // duration pass through.
            val position2 = if (controller != null) {
                controller.getVSVideoPlayCurrent(player)
            } else {
                position
            }
            val duration2 = if (controller != null) {
                controller.getVSVideoDuration(player)
            } else {
                duration
            }
            // Int values widen to Long with no loss, for example 1500 becomes 1500L.
            listeners.forEach { it.onProgressUpdate(position2.toLong(), duration2.toLong()) }
            if (viewModel != null && source != null) {
                viewModel.playEntity.value = source
            }
        }

        override fun onPlayerEnd(controller: SettingItem2?, source: VideoSource?) {
            if ((FloatWindowManager.getInstance().current != null)) return
            listeners.forEach { it.onPlayResumed() }
        }

        override fun onPlayerPosition(controller: SettingItem2?, source: VideoSource?, position: Long) {
            if ((FloatWindowManager.getInstance().current != null)) return
            listeners.forEach { it.onSeekStarted() }
        }

        override fun onLoopChanged(controller: SettingItem2?, source: VideoSource?, isLoop: Boolean) {
            if ((FloatWindowManager.getInstance().current != null)) return
            // Each listener gets a progress update only when a controller exists, while
            // onSeekFinished is called for every listener regardless.
            listeners.forEach {
                if (controller != null) {
                    it.onProgressUpdate(
                        controller.getVSVideoPlayCurrent(player).toLong(),
                        controller.getVSVideoDuration(player).toLong()
                    )
                }
                it.onSeekFinished()
            }
        }
    }
}
