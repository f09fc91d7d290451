/*
 * Registers a single bridge method, getVSPlayerData, backed by a new VSPlayerDataHandler that
 * shares this factory's dataCenter, which may be null.
 */
package app.vs.playerdata

import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import com.bytedance.ies.sdk.widgets.DataCenter
import jsbridge.permission.CommandMethod

class BrowserMethodFactory(
    private val dataCenter: DataCenter?
) : ComponentRegistry() {

    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val playerDataHandler = VSPlayerDataHandler(dataCenter)
        return mapOf("getVSPlayerData" to playerDataHandler)
    }
}
