/*
 * Click handler for the apply text inside the apply-tips popup. It records the apply source,
 * closes the popup through the widget's shared timeout path, then passes the click to the interact
 * service if one is registered.
 */
package app.live.interact.popup

import android.view.View
import app.core.ServiceLocator
import live.base.robust.LinkInRoomDataHolder
import com.bytedance.android.live.renberex.api.IInteractService

class ApplyTipClickListener(host: InteractApplyWidget) : View.OnClickListener {
    val host: InteractApplyWidget

    init {
        this.host = host
    }

    override fun onClick(v: View?) {
        LinkInRoomDataHolder.inst().applySource = "guide_show"
        InteractApplyWidget.onApplyTimeout(host)
        val iInteractService: IInteractService? =
            ServiceLocator.getService(IInteractService::class.java)
        iInteractService?.handleInteractClick()
    }
}
