package app.redpacket.rush

import app.redpacket.image.ControllerListeners
import io.reactivex.functions.Consumer

/**
 * Plays the bottom cover's swipe-guide arrow once per timer tick (started by
 * RedPacketBottomCover.startSwipeGuide, which loads the arrow without playing it).
 */
class SwipeGuideConsumer(
    private val listener: ControllerListeners.AnimationListener
) : Consumer<Long> {
    override fun accept(tick: Long) {
        listener.play()
    }
}
