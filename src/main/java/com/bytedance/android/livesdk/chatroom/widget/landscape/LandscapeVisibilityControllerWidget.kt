package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.os.Handler
import android.os.Looper
import android.view.View
import app.live.landscape.split.InteractionCardHolder
import app.live.room.PlayerViewLayoutController
import com.bytedance.android.live.core.tetris.widgets.LiveWidget

/**
 * Shows and hides the landscape room's controls (LandscapeInteractionFragment): a single tap
 * toggles them ([toggleVisibility]) and every touch restarts the timer that hides them again
 * ([resetAutoHide]). They stay hidden while the screen is being recorded ([setRecording]); while a
 * comment is being typed ([commentActive]) the split public screen stays on screen with them.
 * The controls fade (alpha) rather than leave the layout, so the taps that bring them back still
 * reach the gesture layer.
 */
class LandscapeVisibilityControllerWidget(
    /** The fragment's view, whose overlay children are the controls. */
    private val controlsRoot: View?,
    /** The split public screen of the landscape room, when the room shows one. */
    private val cardHolder: InteractionCardHolder?,
    /** The fragment's layout controller, which may be made after this widget. */
    private val layoutController: () -> PlayerViewLayoutController?
) : LiveWidget() {

    /** Whether the viewer is typing a comment. */
    @JvmField
    var commentActive = false

    var isRecording = false
        private set

    var controlsVisible = true
        private set

    private val handler = Handler(Looper.getMainLooper())

    private val autoHideTask = Runnable {
        if (controlsVisible) {
            applyVisibility(false)
        }
    }

    fun toggleVisibility() {
        applyVisibility(!controlsVisible)
    }

    /** Hides the controls after [AUTO_HIDE_DELAY_MS] unless something shows them again. */
    fun resetAutoHide() {
        handler.removeCallbacks(autoHideTask)
        if (controlsVisible && !isRecording) {
            handler.postDelayed(autoHideTask, AUTO_HIDE_DELAY_MS)
        }
    }

    fun cancelAutoHide() {
        handler.removeCallbacks(autoHideTask)
    }

    /** While recording, the controls are hidden so that they stay out of the recorded picture. */
    fun setRecording(recording: Boolean) {
        isRecording = recording
        if (recording) {
            cancelAutoHide()
            applyVisibility(false)
        } else {
            applyVisibility(true)
        }
    }

    private fun applyVisibility(visible: Boolean) {
        if (visible && isRecording) {
            return
        }
        controlsVisible = visible
        val alpha = if (visible) 1f else 0f
        controlsRoot?.animate()?.alpha(alpha)?.setDuration(FADE_DURATION_MS)?.start()
        // The split public screen stays while a comment is being written.
        if (!commentActive || visible) {
            cardHolder?.wrapperLayout?.animate()?.alpha(alpha)?.setDuration(FADE_DURATION_MS)?.start()
        }
        if (!visible) {
            handler.removeCallbacks(autoHideTask)
        }
    }

    override fun onCreate() {
        super.onCreate()
        controlsVisible = true
        resetAutoHide()
    }

    override fun onDestroy() {
        handler.removeCallbacks(autoHideTask)
        controlsRoot?.animate()?.cancel()
        controlsRoot?.alpha = 1f
        super.onDestroy()
    }

    companion object {
        const val AUTO_HIDE_DELAY_MS = 5000L
        const val FADE_DURATION_MS = 200L
    }
}
