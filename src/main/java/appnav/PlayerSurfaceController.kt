package appnav

import app.player.flow.PlayerController2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The state of the shared player's video surface as the player's transitions move it: shown once
 * the first frame is rendered or on replay, hidden on pause/stop, reset (no frame yet) on stop or
 * completion. The views that draw the video (or its cover in its place) register a listener.
 */
object PlayerSurfaceController {

    interface SurfaceListener {
        fun onSurfaceVisibilityChanged(visible: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<SurfaceListener>()

    @Volatile
    var isSurfaceVisible: Boolean = false
        private set

    @Volatile
    var isFirstFrameRendered: Boolean = false
        private set

    @Volatile
    var isPlaying: Boolean = false
        private set

    @JvmStatic
    fun addListener(listener: SurfaceListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: SurfaceListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onFirstFrameRendered() {
        isFirstFrameRendered = true
        showSurface()
    }

    @JvmStatic
    fun onPlayStarted() {
        isPlaying = true
    }

    @JvmStatic
    fun showSurface() {
        setVisible(true)
    }

    @JvmStatic
    fun hideSurface() {
        isPlaying = false
        setVisible(false)
    }

    /** Forgets the last video's surface state: no frame rendered yet. */
    @JvmStatic
    fun resetSurface() {
        isFirstFrameRendered = false
        isPlaying = false
    }

    /** Stops the shared player and frees its surface (a page that covers the player leaves). */
    @JvmStatic
    fun destroyPlayer() {
        PlayerController2.stopPlayer(true)
        resetSurface()
        setVisible(false)
    }

    private fun setVisible(visible: Boolean) {
        if (isSurfaceVisible == visible) {
            return
        }
        isSurfaceVisible = visible
        listeners.forEach { it.onSurfaceVisibilityChanged(visible) }
    }
}
