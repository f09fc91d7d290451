/*
 * Bridge method that closes the given HybridClosable if there is one, ignores its params and
 * always returns null.
 */
package app.vs.playerdata

import app.live.hybrid2.HybridClosable
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class VSPlayerCloseHandler(
    private val closeable: HybridClosable?
) : CommandMethod<JSONObject, Any>() {
    override fun invoke(params: JSONObject, context: BridgeContext): Any? {
        closeable?.close()
        return null
    }
}
