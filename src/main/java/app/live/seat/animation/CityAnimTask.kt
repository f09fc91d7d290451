/*
 * Plays a city effect for a CityEvent before passing it down the task chain, when the city
 * animation setting is on. An animating event the listener can accept goes straight on; otherwise
 * the seat state stays CITY_ANIM until the effect ends, then returns to IDLE, notifies the
 * listener and forwards the event.
 */
package app.live.seat.animation

import app.live.linksuccess.CityViewHolder
import com.bytedance.android.livesdk.config.LiveSettingKeys

class CityAnimTask(
    private val taskStateListener: SeatTaskHandler,
    private val effectPlayer: CityViewHolder?
) : InteractTask() {
    /**
     * Must be assigned before the first qualifying CityEvent arrives; reading it earlier throws.
     */
    internal lateinit var listener: CityAnimListener

    override fun onEvent(event: SeatTaskEvent) {
        if (event is CityEvent && LiveSettingKeys.LIVE_INTERACT_CITY_INFO_ANIMATION_ENABLE.value) {
            if (event.canShowCityAnim()) {
                val animState = event.cityAnim
                if (animState != null) {
                    animState.cityEffect?.let {
                        if (animState.animate) {
                            if (listener.canAccept()) {
                                listener.accept(event)
                                nextTask?.onEvent(event)
                                return
                            } else {
                                // After deferring, control falls through and the effect below
                                // still plays.
                                listener.defer(event)
                            }
                        }
                        taskStateListener.setState(SeatTaskState.CITY_ANIM)
                        val taskEnd: () -> Unit = {
                            taskStateListener.setState(SeatTaskState.IDLE)
                            listener.onFinished()
                            nextTask?.onEvent(event)
                        }
                        // Without a player the end callback runs at once, so the state returns to
                        // IDLE and the chain still advances.
                        if (effectPlayer != null) effectPlayer.showEffect(it, taskEnd) else taskEnd()
                        return@onEvent
                    }
                }
                // A showable event with no anim state or effect is not forwarded.
                return
            }
        }
        nextTask?.onEvent(event)
    }
}
