/*
 * On each panel event, gives the player controller the host fragment's placeholder controller as
 * option C, unless PatchProxy handles the call first.
 */
package live.vs.room

import app.controller.PanelEventListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.player.control.LivePlayerController

class ComponentRegistrar(val host: ValvoDorBaseFragment) : app.controller.PanelEventListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPanelEvent(controller: LivePlayerController?) {
        if (PatchProxy.proxy(arrayOf<Any?>(controller), this, changeQuickRedirect, false, 49692).isSupported) {
            return
        }
        // With a null controller the safe call also skips providePlaceholderController.
        controller?.setPlayerOptionC(host.providePlaceholderController())
    }
}
