/*
 * Runnable that makes the widget's control view visible and does nothing when no control view
 * exists.
 */
package app.ktv.room.card

import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomCardWidget

internal class ControlViewUpdater(private val widget: KtvVideoRoomCardWidget) : Runnable {
    override fun run() {
        widget.controlView?.setVisibilityVisible()
    }
}
