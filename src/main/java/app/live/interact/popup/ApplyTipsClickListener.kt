/*
 * Handles a tap on the apply tip: it records the apply source, closes the widget's apply popup,
 * and then passes the click to the interact service.
 */
package app.live.interact.popup

import android.view.View
import app.core.ServiceLocator
import live.base.robust.LinkInRoomDataHolder
import com.bytedance.android.live.renberex.api.IInteractService

class ApplyTipsClickListener(val widget: MoreToolbarWidget) : View.OnClickListener {
    override fun onClick(v: View) {
        LinkInRoomDataHolder.inst().applySource = "guide_show"
        widget.dismissApplyPopup()
        ServiceLocator.getService(IInteractService::class.java).handleInteractClick()
    }
}
