/*
 * Runnable that prepares the remaining widgets for a room when its interaction fragment reports
 * the room context ready, and otherwise only logs a message.
 */
package app.room.widget

import app.live.gift.layer.AbsInteractionFragment
import live.preload.interaction.InteractionOpt
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectedMusicHolder(@JvmField val widgetState: WidgetLoadState, @JvmField val room: Room) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88252).isSupported) {
            return
        }
        // The cast throws ClassCastException unless widgetState.handle is an
        // AbsInteractionFragment.
        if ((widgetState.handle as AbsInteractionFragment).isRoomContextReady) {
            widgetState.prepareOtherWidget(room)
        } else {
            InteractionOpt.logInfo("WidgetLoadState prepareAllWidget other cant load")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
