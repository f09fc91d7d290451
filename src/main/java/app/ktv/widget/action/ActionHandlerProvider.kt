/*
 * Maps the two JS bridge command names to their handlers. Each getHandlers call builds new handler
 * instances, all bound to the same room view model.
 */
package app.ktv.widget.action

import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.live.room.LiveRoomViewModel
import jsbridge.permission.CommandMethod

internal class ActionHandlerProvider(
    private val roomContext: LiveRoomViewModel
) : ComponentRegistry() {


    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val orderSongHandler = OrderSongSuccessHandler(roomContext)
        val openSongHandler = OpenSongDialogHandler(roomContext)
        return mapOf(
            "orderSongSuccess" to orderSongHandler,
            "openSongDialog" to openSongHandler
        )
    }
}
