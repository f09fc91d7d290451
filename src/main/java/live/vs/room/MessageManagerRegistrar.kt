/*
 * On each panel event, wraps the host's data-center message manager in a MessageRegistry and gives
 * it to the player controller as option B.
 */
package live.vs.room

import app.controller.PanelEventListener
import app.room.presenter.MessageRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import live.player.control.LivePlayerController

class MessageManagerRegistrar(val host: ValvoDorBaseFragment) : PanelEventListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPanelEvent(controller: LivePlayerController?) {
        if (PatchProxy.proxy(arrayOf<Any?>(controller), this, changeQuickRedirect, false, 49693).isSupported) {
            return
        }
        // A missing entry yields null and nothing is set; an entry of another type throws
        // ClassCastException.
        val manager = host.dataCenter.get("data_message_manager") as IMessageManager?
        if (manager != null) {
            controller?.setPlayerOptionB(MessageRegistry(manager))
        }
    }
}
