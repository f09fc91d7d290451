/*
 * Prepares P0 widgets for the given room, with autoStart true, only when the handle reports its
 * room context ready; otherwise it only logs. The handle must be an AbsInteractionFragment or the
 * cast throws.
 */
package app.room.widget

import app.live.gift.layer.AbsInteractionFragment
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.preload.interaction.InteractionOpt

class PrepareP0Runnable(private val widgetLoadState: WidgetLoadState, private val room: Room) : Runnable {

    override fun run() {
        if ((widgetLoadState.handle as AbsInteractionFragment).isRoomContextReady) {
            widgetLoadState.prepareP0Widget(room, true)
        } else {
            InteractionOpt.logInfo("WidgetLoadState prepareAllWidget p0 cant load")
        }
    }
}
