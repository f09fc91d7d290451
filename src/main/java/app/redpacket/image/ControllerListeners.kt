package app.redpacket.image

import android.graphics.drawable.Animatable
import app.redpacket.model.RedPacketBase

/**
 * Fresco listeners of the red packet's animated images (the result
 * card's gift-guide animation plays at once, the bottom cover's swipe-guide arrow is loaded
 * without playing and played later through [AnimationListener.play]).
 */
object ControllerListeners {
    @JvmStatic
    fun create(autoPlay: Boolean): AnimationListener = AnimationListener(autoPlay)

    /** Keeps the loaded animation; starts it on load when [autoPlay] is set. */
    class AnimationListener(private val autoPlay: Boolean) : RedPacketBase() {
        var animatable: Animatable? = null
            private set

        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            this.animatable = animatable
            if (autoPlay) {
                animatable?.start()
            }
        }

        /** Plays the loaded animation once more from the start; nothing before it has loaded. */
        fun play() {
            val anim = animatable ?: return
            if (anim.isRunning) {
                anim.stop()
            }
            anim.start()
        }
    }
}
