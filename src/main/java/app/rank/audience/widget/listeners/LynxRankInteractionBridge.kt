/*
 * Supplies the command handlers for the rank widget's Lynx bridge. getHandlers builds a fresh map,
 * keyed by command name, on each call. dailyrankGotoLive gets RankRoomJumpHandler with the
 * widget's dataCenter and rankPanel. openCart and hasCart get LiveListChannelHandler and
 * CommerceBtnAttachHandler, each with the dataCenter alone.
 */
package app.rank.audience.widget.listeners

import com.bytedance.android.livesdk.rank.audiencerank.widget.LynxRankInteractionWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.rank.jump.CommerceBtnAttachHandler
import app.rank.jump.LiveListChannelHandler
import app.rank.jump.RankRoomJumpHandler
import jsbridge.permission.CommandMethod

class LynxRankInteractionBridge(widget: LynxRankInteractionWidget) :
    ComponentRegistry() {
    private val widget: LynxRankInteractionWidget
    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(manager),
            this,
            changeQuickRedirect,
            false,
            83799
        )
        // A supported redirect supplies the whole map through an unchecked cast, and none of the
        // handlers below are created.
        if (proxy.isSupported) {
            return proxy.result as Map<String, CommandMethod<*, *>>
        }
        val map: MutableMap<String, CommandMethod<*, *>> = HashMap()
        // Keys must match the command names that callers send; a renamed key no longer matches its
        // command.
        map["dailyrankGotoLive"] = RankRoomJumpHandler(
            widget.dataCenter,
            widget.rankPanel
        )
        map["openCart"] = LiveListChannelHandler(widget.dataCenter)
        map["hasCart"] = CommerceBtnAttachHandler(widget.dataCenter)
        return map
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
