package gift.player.controller

import android.view.View
import android.widget.FrameLayout
import gift.player.engine.GiftVideoPlayer

/**
 * Drives the two players of a multi-layer gift effect: the foreground one over the room and the
 * background one under it, each in its own container, started on the same effect together.
 */
class DualPlayerController(
    val foreground: GiftVideoPlayer<*>,
    val background: GiftVideoPlayer<*>,
) {
    /** The foreground player's view. */
    val view: View?
        get() = foreground.view

    fun getBackgroundView(): View? = background.view

    /** The length (ms) of the effect, as the foreground player has it. */
    val duration: Int
        get() = foreground.duration

    val playerType: String
        get() = foreground.playerName

    fun attach(foregroundContainer: FrameLayout, backgroundContainer: FrameLayout) {
        foreground.attach(foregroundContainer)
        background.attach(backgroundContainer)
    }

    /** Plays the effect at path: the foreground resource in front, the background one behind. */
    fun start(path: String?, foregroundResource: String, backgroundResource: String) {
        foreground.play(path, foregroundResource)
        background.play(path, backgroundResource)
    }

    fun stop() {
        foreground.stop()
        background.stop()
    }

    fun detachForeground(container: FrameLayout) {
        foreground.detach(container)
    }

    fun detachBackground(container: FrameLayout) {
        background.detach(container)
    }

    fun release() {
        foreground.release()
        background.release()
    }
}
