package gift.player.engine

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import gift.player.listener.PlayerErrorCallback
import gift.player.listener.PlayerProgressListener
import gift.player.listener.PlayerStateListener

/**
 * Stand-in for the gift video engines (media player, TT engine, alpha video player; outside code
 * this build can't have). A player attaches a view to its container, and a play renders nothing:
 * it tells its state listener on the main thread that the play started and then that it
 * completed, so that the widget driving it goes on to its next gift. T is the player's own type.
 */
abstract class GiftVideoPlayer<T : GiftVideoPlayer<T>> {
    private val handler = Handler(Looper.getMainLooper())

    var stateListener: PlayerStateListener? = null
    var errorCallback: PlayerErrorCallback? = null
    var progressListener: PlayerProgressListener? = null

    /** The view the player draws into, while attached to a container. */
    var view: View? = null
        private set

    private var playing = false

    private val completeTask = Runnable {
        playing = false
        stateListener?.onComplete()
    }

    /** The name the player reports itself under. */
    abstract val playerName: String

    /** The length (ms) of the video playing; the stand-in plays nothing, so 0. */
    val duration: Int
        get() = 0

    fun attach(container: FrameLayout) {
        val surface = view ?: View(container.context).also { view = it }
        if (surface.parent == null) {
            container.addView(surface, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    fun detach(container: FrameLayout) {
        view?.let { if (it.parent === container) container.removeView(it) }
    }

    /** Plays the resource of the effect at path (the stand-in only reports a start and an end). */
    fun play(path: String?, resourceId: String) {
        handler.removeCallbacks(completeTask)
        playing = true
        handler.post {
            if (playing) {
                stateListener?.onStart()
                handler.post(completeTask)
            }
        }
    }

    fun stop() {
        playing = false
        handler.removeCallbacksAndMessages(null)
    }

    fun release() {
        stop()
        stateListener = null
        errorCallback = null
        progressListener = null
        view = null
    }
}
