/*
 * Prepares P2 widgets for the given room only when the handle reports its room context ready;
 * otherwise it only logs. The handle must be an AbsInteractionFragment or the cast throws.
 */
package app.room.widget

import app.live.gift.layer.AbsInteractionFragment
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.preload.interaction.InteractionOpt

class PrepareP2Runnable(private val widgetLoadState: WidgetLoadState, private val room: Room) : Runnable {

    override fun run() {
        if ((widgetLoadState.handle as AbsInteractionFragment).isRoomContextReady) {
            widgetLoadState.prepareP2Widget(room)
        } else {
            InteractionOpt.logInfo("WidgetLoadState prepareAllWidget p2 cant load")
        }
    }
}
